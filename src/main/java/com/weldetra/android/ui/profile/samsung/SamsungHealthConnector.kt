/*
 * Connects the app to the Samsung Health SDK and reacts to connection events that SFlowDataManager
 * reports to this class. On connect it checks the installed Samsung Health version and the granted
 * permissions. When all permissions are granted it syncs period and daily-log data; when some are
 * missing it requests them and hands the result to SamsungResultHandler. Failures are shown as an
 * alert on the activity, and each event is also passed on to connectionCallback when one is set.
 */
package com.weldetra.android.ui.profile.samsung

import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.pm.PackageInfoCompat
import com.weldetra.android.R
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.dao.PeriodV2Dao
import com.weldetra.android.ui.profile.samsung.SFlowDataManager.ConnectionStatusCallback
import com.weldetra.android.ui.profile.samsung.SFlowDataManager.SamsungProfileLoadCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import app.dialog.listener.DialogClickListener
import app.debug.SamsungResultHandler
import timber.log.Timber

class SamsungHealthConnector(val activity: AppCompatActivity, val dailyLogRepository: DailyLogRepository, val periodV2Dao: PeriodV2Dao, val handler: Handler) : ConnectionStatusCallback {

    /**
     * Optional outer listener that receives each connection event handled below; while it is null,
     * those events are simply not passed on.
     */
    var connectionCallback: ConnectionStatusCallback? = null
    var dataManager = SFlowDataManager(activity)

    init {
        // Registers this object so the data manager's connection events arrive at the overrides
        // below.
        dataManager.statusCallback = this
    }

    fun doSync() {
        // The loaded profile is ignored, so this call only starts the fetch before the sync; both
        // calls use the same handler.
        dataManager.fetchGlowSProfile(object : SamsungProfileLoadCallback {
            override fun onProfileLoaded(profile: SProfile?) {
                // Nothing to do with the loaded profile here.
            }
        }, handler)
        dataManager.doSync(periodV2Dao, dailyLogRepository, handler)
    }
    fun showConnectionError(result: HealthConnectionErrorResult) {
        // Skips the dialog when the activity is already closing, because an alert cannot be shown
        // on it at that point.
        if (activity.isFinishing)
            return
        val alert = MaterialAlertDialogBuilder(activity)
        // A resolvable error gets a message chosen by its error code, and any other code falls
        // back to a general message; an unresolvable error gets the not-available message.
        if (result.hasResolution()) {
            when (result.getErrorCode()) {
                HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED -> alert.setMessage(R.string.msg_req_install)
                HealthConnectionErrorResult.OLD_VERSION_PLATFORM -> alert.setMessage(R.string.msg_req_upgrade)
                HealthConnectionErrorResult.PLATFORM_DISABLED -> alert.setMessage(R.string.msg_req_enable)
                HealthConnectionErrorResult.USER_AGREEMENT_NEEDED -> alert.setMessage(R.string.msg_req_agree)
                else -> alert.setMessage(R.string.msg_req_available)
            }
        } else {
            alert.setMessage(R.string.msg_conn_not_available)
        }
        alert.setPositiveButton(R.string.ok, DialogClickListener(result, this, 9))
        if (result.hasResolution()) {
            alert.setNegativeButton(R.string.cancel, null)
        }
        alert.show()
    }

    override fun onConnectionFailed2(result: HealthConnectionErrorResult) {
        Timber.d("Health data service is not available.")
        if (result != null) {
            showConnectionError(result)
        }
        connectionCallback?.onConnectionFailed2(result)
    }

    override fun onConnected() {
        val info = try {
            // If the Samsung Health package is missing, this throws and becomes null, so it takes
            // the same old-version path as a version code below 6090000.
            activity.packageManager.getPackageInfo("com.sec.android.app.shealth", 0)
        } catch (e: Exception) {
            null
        }
        if (info == null || PackageInfoCompat.getLongVersionCode(info) < 6090000L) {
            // The built error is marked resolvable, so the dialog shows the upgrade message with
            // both OK and Cancel.
            val result = HealthConnectionErrorResult(HealthConnectionErrorResult.OLD_VERSION_PLATFORM, true)
            connectionCallback?.onConnectionFailed2(result)
            showConnectionError(result)
        } else if (dataManager.hasAllPermissions()) {
            connectionCallback?.onConnected()
            doSync()
        } else {
            val permissionManager = HealthPermissionManager(dataManager.healthDataStore)
            try {
                val result = permissionManager.requestPermissions(dataManager.getPermissionKeys(), activity)
                result.setResultListener(SamsungResultHandler(this, 3))
            } catch (e: Exception) {
                Timber.d("Permission setting fails. " + e)
                connectionCallback?.onPermissionDenied()
            }
        }
    }

    override fun onDisconnected() {
        Timber.d("Health data service is disconnected.")
        connectionCallback?.onDisconnected()
    }

    override fun onPermissionDenied() {
        // Re-runs the whole connect check, so while permissions are still missing the permission
        // request is shown again.
        onConnected()
    }
}
