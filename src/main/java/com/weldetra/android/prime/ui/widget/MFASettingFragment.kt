/*
 * Shows the MFA settings switch. The switch starts from the value stored in MFAPrefs, and each
 * resume re-reads that value and requests the server status. An OK result for request 9002 calls
 * turnOffMfa. On an rc of 0, turnOffMfa logs the change, stores false and unchecks the switch.
 */
package com.weldetra.android.prime.ui.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.callbacks.ResponseCallbackDispatcher
import app.rx.util.SharedFunctions
import app.ui.listeners2.ErrorLogger
import com.weldetra.android.fertility.review.ReviewSwitchChangeListener
import com.weldetra.android.prime.R
import com.weldetra.android.prime.databinding.PrimeMfaSettingsItemBinding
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
import rx.functions.Action1

class MFASettingFragment : BaseFragment() {

  @Inject
  lateinit var privacyManager: PrivacyManager

  @Inject
  lateinit var mfaService: MFAService
  var binding: PrimeMfaSettingsItemBinding? = null
  lateinit var mfaPrefs: MFAPrefs

  override fun onAttach(context: Context) {
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
    // mfaPrefs is created here, so it exists before onViewCreated and onResume read it.
    mfaPrefs = MFAPrefs(context)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    val rootView = inflater.inflate(R.layout.prime_mfa_settings_item, container, false)
    // The switch is looked up before the text, so the exception names whichever required view is
    // missing first.
    var missingId = R.id.MFASwitch
    val toggle = rootView.findViewById<SwitchCompat>(missingId)
    if (toggle != null) {
      missingId = R.id.MFAText
      val text = rootView.findViewById<TextView>(missingId)
      if (text != null) {
        binding = PrimeMfaSettingsItemBinding(rootView as RelativeLayout, toggle, text)
        return rootView
      }
    }
    throw NullPointerException("Missing required view with ID: ".plus(
      rootView.resources.getResourceName(missingId)))
  }

  override fun onDestroyView() {
    super.onDestroyView()

    binding = null
  }

  override fun onResume() {
    super.onResume()
    privacyManager.refreshIBAEnabled(true)
    // binding is non-null here because onResume runs while the view exists. The change listener is
    // already attached, so this call reaches it whenever the stored value differs from the switch.
    binding!!.toggle.setChecked(mfaPrefs.mfaEnabled)
    (SharedFunctions.mainThreadTransformer.call(mfaService.getStatus()) as Observable<*>)
      .subscribe(ResponseCallbackDispatcher(this, 7), ErrorLogger.mfaError as Action1<Throwable>)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This runs before the listener is attached below, so the first sync does not trigger it.
    binding!!.toggle.setChecked(mfaPrefs.mfaEnabled)
    binding!!.toggle.setOnCheckedChangeListener(ReviewSwitchChangeListener(this, 4))
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only an OK result for request code 9002 turns MFA off; any other result is ignored here.
    if (requestCode == 9002 && resultCode == Activity.RESULT_OK) {
      turnOffMfa()
    }
  }

  fun turnOffMfa() {
    (SharedFunctions.mainThreadTransformer.call(mfaService.turnOff()) as Observable<JsonDataResponse<JsonObject>>)
      .subscribe(object : MFASuccessAction<JsonDataResponse<JsonObject>>() {
        override fun onSuccess(response: JsonDataResponse<JsonObject>) {
          if (response.rc == 0) {
            Blaster.logEventWithParams("user_mfa_switch",
              "page_source",
              "account_setting",
              "switch_on",
              0.toString())
            // The stored value changes first, then the switch is synced from it. With the listener
            // attached, unchecking the switch reaches that listener too.
            mfaPrefs.mfaEnabled = false
            binding!!.toggle.setChecked(mfaPrefs.mfaEnabled)
          }
        }
      }, object : MFAFailAction(this, 9002) {
        override fun onNonMfaError(e: Throwable) {
          e.printStackTrace()
        }
      })
  }

  companion object {
    const val defaultCode = 0
  }
}
