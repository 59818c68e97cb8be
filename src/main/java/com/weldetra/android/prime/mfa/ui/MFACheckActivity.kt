/*
 * Asks the user for a verification code sent to a phone number and submits it through MFAService.
 * A close button logs a skip and finishes. onCreate reads the phone and country code from the
 * launching Intent, falling back to MFAPrefs, shows a masked number, and hands both to
 * VerifyCodeView. Each code edit updates codeFilled, and both the confirm button and the keyboard
 * action go through submitVerify, which sends nothing until codeFilled is true. The server reply
 * and any error both go to MfaCheckResponseAction with this activity, told apart by the second
 * argument.
 */
package com.weldetra.android.prime.mfa.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.mfa.callback.MfaCheckResponseAction
import com.weldetra.android.prime.R
import com.weldetra.android.prime.community.di.BuildInfo
import com.weldetra.android.prime.mfa.prefs.MFAPrefs
import com.weldetra.android.prime.mfa.rest.MFAService
import com.weldetra.android.prime.ui.widget.VerifyCodeView
import com.weldetra.android.prime.user.UserInfo
import com.weldetra.android.utils.DeviceUtil
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.log.Blaster
import com.google.gson.JsonObject
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.prima_activity_mfa_check.*
import rx.Observable
import rx.functions.Action1
import rxutil.SchedulerHelper

class MFACheckActivity : BaseActivity(), VerifyCodeView.EditListener {
  @Inject lateinit var mfaService: MFAService
  @Inject lateinit var userInfo: UserInfo
  @Inject lateinit var buildInfo: BuildInfo

  /**
   * Guards on codeFilled instead of disabling the button, so taps with an empty code do nothing.
   * The request uses the country code and phone resolved in onCreate plus the code currently
   * typed.
   */
  fun submitVerify() {
    if (!codeFilled) return
    val observable: Observable<JsonDataResponse<JsonObject>> =
        mfaService.verify(countryCode, phone, verifyCode.code)
    SchedulerHelper.DEFAULT.applySchedulers(observable)
        .subscribe(MfaCheckResponseAction(this, 0), MfaCheckResponseAction(this, 1) as Action1<Throwable>)
  }

  override fun onEditorAction() {
    submitVerify()
  }

  var countryCode = ""
  var phone = ""

  /**
   * Set only by onCodeChanged: true for any non-empty input, with no length check.
   */
  var codeFilled = false

  override fun onCodeChanged(s: String) {
    if (s.isEmpty()) {
      codeFilled = false
      confirmButton.alpha = 0.4f
    } else {
      codeFilled = true
      confirmButton.alpha = 1.0f
    }
  }

  fun skip() {
    Blaster.logEventWithTwoParams("button_click_mfa_security_check", "page_source",
        pageSource, "type", "skip")
    finish()
  }

  lateinit var pageSource: String

  lateinit var mfaPrefs: MFAPrefs

  companion object {
    private const val KEY_PHONE = "key.phone"
    private const val KEY_COUNTRY_CODE = "key.country.code"
    private const val KEY_PAGE_SOURCE = "key.page.source"

    /**
     * A null phone or country code leaves that extra out, which makes onCreate fall back to
     * MFAPrefs; pageSource is always put, even when null.
     */
    fun createIntent(context: Context?, phone: String?, countryCode: String?, pageSource: String?): Intent {
      return Intent(context, MFACheckActivity::class.java).apply {
        if (phone != null) {
          putExtra(KEY_PHONE, phone)
        }

        if (countryCode != null) {
          putExtra(KEY_COUNTRY_CODE, countryCode)
        }

        putExtra(KEY_PAGE_SOURCE, pageSource)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection comes before super.onCreate so the @Inject fields are set before the base class or
    // anything later uses them.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)

    // The synthetic view properties used below look views up in this content, so they must come
    // after setContentView.
    setContentView(R.layout.prima_activity_mfa_check)

    mfaPrefs = MFAPrefs(this)

    phone = intent.getStringExtra(KEY_PHONE).orEmpty()
    if (phone.isEmpty()) {
      phone = mfaPrefs.getString("phone_num", "")
    }

    countryCode = intent.getStringExtra(KEY_COUNTRY_CODE).orEmpty()
    if (countryCode.isEmpty()) {
      countryCode = mfaPrefs.getString("country_code", "")
    }

    pageSource = intent.getStringExtra(KEY_PAGE_SOURCE).orEmpty()

    closeButton.setOnClickListener { skip() }

    // Only the last four digits of the number are shown, the rest is masked
    val displayMobile = (countryCode + phone).let {
      // Example: country code 44 and phone 7700900123 join to 447700900123 (12 characters), giving
      // eight stars then 0123. A joined string shorter than four characters yields an empty
      // display.
      val lastFour = if (it.length >= 4) it.substring(it.length - 4, it.length) else ""
      if ("1" == countryCode) "* *** *** $lastFour"
      else CharArray((it.length - 4).coerceAtLeast(0)) { '*' }.joinToString(separator = "") + lastFour
    }
    mobile.text = displayMobile

    verifyCode.previousText = countryCode
    verifyCode.currentText = phone

    verifyCode.editListener = this
    verifyCode.phone = pageSource
    verifyCode.pendingCount = 0
    verifyCode.resumeCountdown()

    confirmButton.alpha = 0.4f
    confirmButton.setOnClickListener { submitVerify() }
    DeviceUtil.applyToActivity(this)
  }

  override fun onResume() {
    super.onResume()
    Blaster.logEvent("page_impression_mfa_security_check", "page_source", pageSource)
  }
}
