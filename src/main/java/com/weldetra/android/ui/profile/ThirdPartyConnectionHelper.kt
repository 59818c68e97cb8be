/*
 * Drives the Google Fit and Samsung Health switches on the health profile screen. onCreate must
 * run first: it restores the Samsung switch, builds the SamsungHealthConnector and attaches the
 * switch listeners. Turning a switch on while not connected opens an intro dialog. Google Fit's
 * connect button only records the flag, while Samsung's starts a service connection through the
 * connector's data store. Cancelling either dialog turns the switch and the flag back off.
 */
package com.weldetra.android.ui.profile

import android.content.Context
import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.TextView
import com.weldetra.android.R
import com.weldetra.android.databinding.MeHealthProfileBinding
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.rest.UserService
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.dao.PeriodV2Dao
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.ui.profile.samsung.SamsungHealthConnector
import com.weldetra.log.Blaster
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ThirdPartyConnectionHelper(
  private val context: Context,
  private val userService: UserService,
  private val periodV2Dao: PeriodV2Dao,
  private val dailyLogRepository: DailyLogRepository
) {
  /**
   * Assigned only in onCreate, so calling showSamsungHealthDialog before onCreate throws when the
   * connect button is pressed.
   */
  lateinit var samsungHealthConnector: SamsungHealthConnector
  val userPrefs: UserPrefs
  /**
   * Bound to the looper of the thread that builds this helper, and handed to
   * SamsungHealthConnector in onCreate.
   */
  private val handler: Handler = Handler()

  init {
    this.userPrefs = UserPrefs.getInstance(context.applicationContext)
  }

  /**
   * Sets the Samsung switch from the prefs and hooks both switches, and the Samsung connector, to
   * the dialogs; context has to be the hosting BaseActivity.
   */
  fun onCreate(binding: MeHealthProfileBinding) {
    val activity = context as BaseActivity
    // Restored before the listeners are attached, so setting the saved state cannot open a dialog.
    binding.switchSamsungHealth.isChecked = userPrefs.samsungHealthConnection
    samsungHealthConnector = SamsungHealthConnector(activity, dailyLogRepository, periodV2Dao, handler)
    samsungHealthConnector.connectionCallback = SamsungConnectionCallback(this, binding)
    // Turning a switch on opens its dialog only when not connected yet.
    binding.switchFit.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked && !userPrefs.googleFitConnection) showGoogleFitDialog(activity, binding)
    }
    binding.switchSamsungHealth.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked && !userPrefs.samsungHealthConnection) showSamsungHealthDialog(activity, binding)
    }
  }

  /** The Google Fit connection may have changed while the screen was away. */
  fun onResume(binding: MeHealthProfileBinding) {
    // This can fire the listener, but it never opens the dialog: the switch ends up checked only
    // when the flag is already true.
    binding.switchFit.isChecked = userPrefs.googleFitConnection
  }

  fun showGoogleFitDialog(activity: BaseActivity, binding: MeHealthProfileBinding) {
    // Show google fit introduction
    val fitView = View.inflate(activity, R.layout.profile_google_fit, null)
    val fitBuilder = MaterialAlertDialogBuilder(activity)
    fitBuilder.setView(fitView)
    val fitDialog = fitBuilder.create()
    fitDialog.show()

    // Back press, an outside tap and the cancel button all end here, undoing the user's toggle.
    fitDialog.setOnCancelListener {
      binding.switchFit.isChecked = false
      userPrefs.googleFitConnection = false
    }

    val doneButton = fitView.findViewById<TextView>(R.id.fit_desc)
    doneButton.text = Html.fromHtml(activity.getString(R.string.google_fit_introduction))

    fitView.findViewById<View>(R.id.connect_button).setOnClickListener {
      // The switch is already on from the user's toggle, so this does not fire the listener again;
      // only the flag records the connection.
      binding.switchFit.isChecked = true
      userPrefs.googleFitConnection = true
      // dismiss, unlike cancel, skips the cancel listener, so the flag stays true.
      fitDialog.dismiss()
    }

    fitView.findViewById<View>(R.id.cancel_button).setOnClickListener {
      fitDialog.cancel()
    }
  }

  fun showSamsungHealthDialog(activity: BaseActivity, binding: MeHealthProfileBinding) {
    val samsungView = View.inflate(activity, R.layout.profile_samsung_health, null)
    val samsungBuilder = MaterialAlertDialogBuilder(activity)
    samsungBuilder.setView(samsungView)
    val samsungDialog = samsungBuilder.create()
    samsungDialog.show()

    // Same reset as Google Fit's, plus a "0" analytics event.
    samsungDialog.setOnCancelListener {
      binding.switchSamsungHealth.isChecked = false

      userPrefs.samsungHealthConnection = false
      Blaster.b("button_click_connect_samsung_health", "switch_on", "0")
    }

    samsungView.findViewById<View>(R.id.connect_button).setOnClickListener {
        // Dismissed rather than cancelled, so the switch stays on and the flag stays unchanged
        // while connectService runs.
        samsungDialog.dismiss()
        samsungHealthConnector.dataManager.healthDataStore.connectService()
      }

    samsungView.findViewById<View>(R.id.cancel_button).setOnClickListener {
      samsungDialog.cancel()
    }
  }
}
