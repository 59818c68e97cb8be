/*
 * Shows account personalization switches. The ad-related switches follow privacyManager LiveData,
 * and the MFA switch mirrors the value stored in MFAPrefs. When the user turns the MFA switch off
 * by touch, mfaService.turnOff is called, and a response with rc 0 logs an event, clears the
 * stored flag and resyncs the switch. The failure action is built with request code 9002, and
 * onActivityResult calls turnOffMfa again when a result with that code comes back OK. onAttach
 * must run first, because it injects the services and creates mfaPrefs, which every later callback
 * reads.
 */
package com.weldetra.android.prime.ui.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import app.rx.util.SharedFunctions
import com.weldetra.android.prime.R
import com.weldetra.android.prime.community.di.BuildInfo
import com.weldetra.android.prime.mfa.prefs.MFAPrefs
import com.weldetra.android.prime.mfa.rest.MFAFailAction
import com.weldetra.android.prime.mfa.rest.MFAService
import com.weldetra.android.prime.mfa.rest.MFASuccessAction
import com.weldetra.android.prime.security.PrivacyManager
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.log.Blaster
import com.google.gson.JsonObject
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import rx.Observable

class PersonalizationConfigFragment : BaseFragment() {

  @Inject
  lateinit var privacyManager: PrivacyManager

  @Inject
  lateinit var mfaService: MFAService

  @Inject
  lateinit var buildInfo: BuildInfo

  /**
   * Created in onAttach from the context rather than injected, so reading it before onAttach
   * throws UninitializedPropertyAccessException.
   */
  lateinit var mfaPrefs: MFAPrefs

  /**
   * Writes the checked state straight to the preference, with no server call.
   */
  private val mfaSwitchListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
    mfaPrefs.setMfaEnabled(isChecked)
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.personalization_config_fragment, container, false)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // 9002 matches the request code passed to MFAFailAction in turnOffMfa, so an OK result for
    // that code runs the turn-off again.
    if (requestCode == 9002
        && resultCode == Activity.RESULT_OK) {
      turnOffMfa()
    }
  }

  override fun onAttach(context: Context) {
    // Injection happens before super.onAttach, so the injected fields are set before any later
    // callback uses them.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
    mfaPrefs = MFAPrefs(context)
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume; the ad switches are updated through the LiveData observers registered
    // in onViewCreated, not here.
    privacyManager.refreshIBAEnabled(true)
    // The switch first shows the stored flag, so it has a value before the status request returns.
    requireView().findViewById<SwitchCompat>(R.id.MFASwitch)
        .isChecked = mfaPrefs.isMfaEnabled()
    (SharedFunctions.mainThreadTransformer.call(mfaService.getStatus()) as Observable<JsonDataResponse<JsonObject>>)
        .subscribe({ response ->
             if (response.rc == 0) {
               // The response body is never read: on rc 0 the switch is just re-read from
               // mfaPrefs, and errors are only printed.
               requireView().findViewById<SwitchCompat>(R.id.MFASwitch)
                   .isChecked = mfaPrefs.isMfaEnabled()
             }
           },
            { e -> e.printStackTrace() })
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed; the switch
    // shows the inverse of the disabled flag.
    privacyManager.ibaDisabledLiveData.observe(
        viewLifecycleOwner,
        Observer<Boolean> { disabled ->
          requireView().findViewById<SwitchCompat>(R.id.in_app_ad_switch).isChecked = !disabled
        }
    )
    privacyManager.googleIbaEnabledLiveData.observe(
        viewLifecycleOwner,
        Observer<Boolean?> { enabled ->
          // A failed device lookup posts null, which counts as not opted out.
          requireView().findViewById<SwitchCompat>(R.id.google_iba_switch).isChecked = enabled == true
        }
    )

    // get mfa status
    requireView().findViewById<SwitchCompat>(R.id.MFASwitch)
        .isChecked = mfaPrefs.isMfaEnabled()
    // Only a user press that moves the switch to off while the stored flag is still enabled calls
    // turnOffMfa. The isChecked writes made in code are not presses, so they never re-enter here.
    // Turning the switch on does nothing in this listener.
    requireView().findViewById<SwitchCompat>(R.id.MFASwitch).setOnCheckedChangeListener { buttonView, isChecked ->
      if (buttonView.isPressed && !isChecked && mfaPrefs.isMfaEnabled()) {
        turnOffMfa()
      }
    }
  }

  /**
   * The switch already reads off when this runs. If rc is not 0, the stored flag stays true and
   * the next onResume turns the switch back on.
   */
  fun turnOffMfa() {
    (SharedFunctions.mainThreadTransformer.call(mfaService.turnOff()) as Observable<JsonDataResponse<JsonObject>>)
        .subscribe(object : MFASuccessAction<JsonDataResponse<JsonObject>>() {
             override fun onSuccess(response: JsonDataResponse<JsonObject>) {
               if (response.rc == 0) {
                 // switch_on "0" records a turn-off made from the account setting page.
                 Blaster.logEventWithTwoParams("user_mfa_switch",
                     "page_source", "account_setting",
                     "switch_on", "0")
                 mfaPrefs.setMfaEnabled(false)
                 requireView().findViewById<SwitchCompat>(R.id.MFASwitch)
                     .isChecked = mfaPrefs.isMfaEnabled()
               }
             }
           },
            object : MFAFailAction(this, 9002) {
              // Errors handed here are only printed, and the stored flag and the switch are left
              // unchanged.
              override fun onNonMfaError(e: Throwable) {
                e.printStackTrace()
              }
            })
  }

  companion object {
    const val initialValue = 0
  }
}
