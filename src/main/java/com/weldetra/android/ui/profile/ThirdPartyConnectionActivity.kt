/*
 * Shows the settings screen for linking Google Fit and Samsung Health and keeps each switch in
 * line with its connection flag in UserPrefs. Switch toggles go to ThirdPartyToggleListener with
 * argument 0 or 1. The titles open explanatory dialogs whose confirm button goes to
 * ConfirmDialogClickListener, and cancelling a dialog resets its switch from the stored flag.
 * Samsung results arrive through the connector callback, and onDestroy disconnects its data store.
 */
package com.weldetra.android.ui.profile

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import app.profile.connection.ConfirmDialogClickListener
import app.profile.connection.ThirdPartyToggleListener
import com.weldetra.android.R
import com.weldetra.android.databinding.MeThirdPartyConnectionBinding
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.rest.UserService
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.dao.PeriodV2Dao
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.ui.profile.samsung.SFlowDataManager
import com.weldetra.android.ui.profile.samsung.SamsungHealthConnector
import com.weldetra.log.Blaster
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import dagger.android.AndroidInjection
import javax.inject.Inject

class ThirdPartyConnectionActivity : BaseActivity() {

    @Inject lateinit var userService: UserService
    @Inject lateinit var periodV2Dao: PeriodV2Dao
    @Inject lateinit var dailyLogRepository: DailyLogRepository

    lateinit var userPrefs: UserPrefs
    lateinit var samsungHealthConnector: SamsungHealthConnector
    lateinit var binding: MeThirdPartyConnectionBinding
    /**
     * Bound to the Looper of the constructing thread, the main thread for an activity, and handed
     * to SamsungHealthConnector.
     */
    val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = MeThirdPartyConnectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // checkNotNull throws if the theme provides no action bar; the up arrow enabled here is
        // handled as back in onOptionsItemSelected.
        val actionBar = checkNotNull(getSupportActionBar())
        actionBar.setTitle(getString(R.string.profile_third_party_connection))
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(false)
        userPrefs = UserPrefs.getInstance(this)

        binding.fitContainer.visibility = View.VISIBLE
        // Turning the switch on opens the dialog only when not connected yet; turning it off
        // disconnects.
        binding.googleFitSwitch.setOnCheckedChangeListener(ThirdPartyToggleListener(this, 0))
        binding.fitTitle.setOnClickListener { showGoogleFitDialog() }
        // The stored flag is applied before the toggle listener is attached further down, so this
        // initial setChecked never reaches ThirdPartyToggleListener.
        binding.samsungConnectTitleSwitch.setChecked(userPrefs.samsungHealthConnection)
        samsungHealthConnector =
                SamsungHealthConnector(this, dailyLogRepository, periodV2Dao, handler)
        // On connect, the flag and switch are set on; on a failed connection or denied permission,
        // both are set off; a disconnect changes nothing. Each change logs switch_on as 1 or 0.
        samsungHealthConnector.connectionCallback = object : SFlowDataManager.ConnectionStatusCallback {
            override fun onConnected() {
                userPrefs.samsungHealthConnection = true
                binding.samsungConnectTitleSwitch.setChecked(true)
                Blaster.logEventWithParam("button_click_connect_samsung_health", "switch_on", "1")
            }

            override fun onConnectionFailed2(result: HealthConnectionErrorResult) {
                userPrefs.samsungHealthConnection = false
                binding.samsungConnectTitleSwitch.setChecked(false)
                Blaster.logEventWithParam("button_click_connect_samsung_health", "switch_on", "0")
            }

            override fun onDisconnected() {
            }

            override fun onPermissionDenied() {
                userPrefs.samsungHealthConnection = false
                binding.samsungConnectTitleSwitch.setChecked(false)
                Blaster.logEventWithParam("button_click_connect_samsung_health", "switch_on", "0")
            }
        }
        binding.samsungConnectTitle.setOnClickListener { showSamsungHealthDialog() }
        binding.samsungConnectTitleSwitch.setOnCheckedChangeListener(ThirdPartyToggleListener(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnects only when the data manager reports a live connection.
        if (samsungHealthConnector.dataManager.connected) {
            samsungHealthConnector.dataManager.healthDataStore.disconnectService()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the Google Fit flag on every return to the screen, so a change made elsewhere
        // shows here; this switch is not set in onCreate.
        binding.googleFitSwitch.setChecked(userPrefs.googleFitConnection)
    }

    fun showGoogleFitDialog() {
        val dialogView = View.inflate(this, R.layout.profile_google_fit, null)
        val dialog = MaterialAlertDialogBuilder(this, 0)
            .setView(dialogView).create()
        dialog.show()
        // Cancelling, including through the cancel button below, puts the switch back to the
        // stored flag, so a switch the user moved snaps back.
        dialog.setOnCancelListener {
            binding.googleFitSwitch.setChecked(userPrefs.googleFitConnection)
        }

        val explanation = dialogView.findViewById<TextView>(R.id.fit_desc)
        // The string resource holds HTML markup, and fromHtml renders it as styled text.
        explanation.text = Html.fromHtml(getString(R.string.google_fit_introduction))
        // With !!, a layout missing connect_button or cancel_button fails here with a
        // NullPointerException.
        val confirmButton = dialogView.findViewById<View>(R.id.connect_button)!!
        confirmButton.setOnClickListener(ConfirmDialogClickListener(this, dialog))
        val cancelButton = dialogView.findViewById<View>(R.id.cancel_button)!!
        cancelButton.setOnClickListener { dialog.cancel() }
    }

    fun showSamsungHealthDialog() {
        val dialogView = View.inflate(this, R.layout.profile_samsung_health, null)
        val dialog = MaterialAlertDialogBuilder(this, 0)
            .setView(dialogView).create()
        dialog.show()
        // Same reset as in the Google Fit dialog, using the Samsung flag and switch.
        dialog.setOnCancelListener {
            binding.samsungConnectTitleSwitch.setChecked(userPrefs.samsungHealthConnection)
        }

        val confirmButton = dialogView.findViewById<View>(R.id.connect_button)!!
        confirmButton.setOnClickListener(ConfirmDialogClickListener(dialog, this))
        val cancelButton = dialogView.findViewById<View>(R.id.cancel_button)!!
        cancelButton.setOnClickListener { dialog.cancel() }
    }
}
