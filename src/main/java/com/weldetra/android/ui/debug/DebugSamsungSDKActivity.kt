package com.weldetra.android.ui.debug

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.click.ViewClickHandler
import app.debug.SamsungResultHandler
import app.dialog.listener.DialogClickListener
import com.weldetra.android.R
import com.weldetra.android.databinding.ActivityDebugSamsungSdkBinding
import com.weldetra.android.trion.base.BaseActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthDataObserver
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import timber.log.Timber

/**
 * Debug screen for the Samsung Health SDK: connects to the health store, asks for the step count
 * permissions, shows the step count the store reports and inserts a step count typed in.
 */
class DebugSamsungSDKActivity : BaseActivity() {

  lateinit var binding: ActivityDebugSamsungSdkBinding
  lateinit var mStore: HealthDataStore
  lateinit var mReporter: StepCountReporter
  val handler = Handler(Looper.getMainLooper())

  /** Shows each step count the reporter reads. */
  val stepCountObserver = object : StepCountReporter.StepCountObserver {
    override fun onStepCount(count: Int) {
      runOnUiThread { binding.countText.text = count.toString() }
    }
  }

  private val connectionListener = object : HealthDataStore.ConnectionListener {
    override fun onConnected() {
      Timber.d("Health data service is connected.")
      mReporter = StepCountReporter(mStore)
      val permissionManager = HealthPermissionManager(mStore)
      try {
        // The result goes to SamsungResultHandler, which starts the reporter once every key is
        // granted and otherwise clears the count and tells the user.
        permissionManager.requestPermissions(permissionKeys, this@DebugSamsungSDKActivity)
            .setResultListener(SamsungResultHandler(this@DebugSamsungSDKActivity, 0))
      } catch (e: Exception) {
        Timber.d("Permission setting fails. $e")
      }
    }

    override fun onConnectionFailed(error: HealthConnectionErrorResult) {
      Timber.d("Health data service is not available.")
      showConnectionFailureDialog(error)
    }

    override fun onDisconnected() {
      Timber.d("Health data service is disconnected.")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityDebugSamsungSdkBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.insertStepsButton.setOnClickListener(ViewClickHandler(this, 22))
    mStore = HealthDataStore(this, connectionListener)
    mStore.connectService()
  }

  override fun onDestroy() {
    mStore.disconnectService()
    super.onDestroy()
  }

  fun showConnectionFailureDialog(error: HealthConnectionErrorResult) {
    if (isFinishing) {
      return
    }
    val builder = MaterialAlertDialogBuilder(this)
    builder.setTitle(R.string.notice)
    builder.setMessage(
        if (error.hasResolution()) R.string.msg_req_available else R.string.msg_conn_not_available)
    // OK tries the error's resolution, when it has one.
    builder.setPositiveButton(R.string.ok, DialogClickListener(error, this, 7))
    if (error.hasResolution()) {
      builder.setNegativeButton(R.string.cancel, null)
    }
    builder.show()
  }

  /**
   * Reads the step count records from the store and reports their sum to [observer]; it reads
   * again whenever the store says the step count changed.
   */
  class StepCountReporter(val context: HealthDataStore) {

    interface StepCountObserver {
      fun onStepCount(count: Int)
    }

    var observer: StepCountObserver? = null

    val healthObserver = object : HealthDataObserver(null) {
      override fun onChange(dataTypeName: String) {
        Timber.d("Observer receives a data changed event")
        start()
      }
    }

    fun start() {
      val resolver = HealthDataResolver(context, null)
      val request = HealthDataResolver.ReadRequest.Builder()
          .setDataType(STEP_COUNT)
          .setProperties(arrayOf("count"))
          .build()
      try {
        resolver.read(request).setResultListener(SamsungResultHandler(this, 1))
      } catch (e: Exception) {
        Timber.d("Getting step count fails. $e")
      }
    }
  }

  companion object {
    const val STEP_COUNT = "com.samsung.health.step_count"

    val permissionKeys: Set<HealthPermissionManager.PermissionKey> = setOf(
        HealthPermissionManager.PermissionKey(STEP_COUNT, HealthPermissionManager.PermissionType.READ),
        HealthPermissionManager.PermissionKey(STEP_COUNT, HealthPermissionManager.PermissionType.WRITE))
  }
}
