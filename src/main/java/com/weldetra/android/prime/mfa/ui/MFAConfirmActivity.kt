/*
 * Collects a phone number and verification code and turns the feature on through
 * MFAService.turnOn, for the account settings source. PhoneNumberView reports edits to
 * onPhoneNumberChanged and VerifyCodeView reports code edits to onCodeChanged. Each edit
 * recomputes canSubmit, and number edits also enable or disable the code view. Confirm and the
 * keyboard action both call submitTurnOn, which sends nothing until canSubmit holds, and it passes
 * the reply and any error to MfaConfirmResponseAction.
 */
package com.weldetra.android.prime.mfa.ui

import android.os.Bundle
import app.mfa.callback.MfaConfirmResponseAction
import com.weldetra.android.prime.R
import com.weldetra.android.prime.mfa.rest.MFAService
import com.weldetra.android.prime.ui.widget.PhoneNumberView
import com.weldetra.android.prime.ui.widget.VerifyCodeView
import com.weldetra.android.utils.DeviceUtil
import com.weldetra.android.prime.utils.MFAUtil
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.rest.JsonResponse
import com.weldetra.log.Blaster
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.prima_activity_mfa_confirm.*
import rx.Observable
import rx.functions.Action1
import rxutil.SchedulerHelper

class MFAConfirmActivity : BaseActivity(), VerifyCodeView.EditListener,
    PhoneNumberView.PhoneChangeListener {
  @Inject lateinit var mfaService: MFAService

  var canSubmit = false
  var phoneNumber = ""
  var verifyCode = ""
  val pageSource = "account_setting"

  fun submitTurnOn() {
    if (!canSubmit) return

    val call: Observable<JsonResponse> = mfaService.turnOn(
        phoneNumberView.code, phoneNumber, verifyCode)
    SchedulerHelper.DEFAULT.applySchedulers(call)
        .subscribe(MfaConfirmResponseAction(this, 0), MfaConfirmResponseAction(this, 1) as Action1<Throwable>)
  }

  override fun onPhoneNumberChanged(number: String) {
    // Separators are stripped before validation, e.g. 555-123 4567 becomes 5551234567.
    phoneNumber = number.replace(" ", "").replace("-", "")
    updateVerifyCodeView()
    updateConfirmButton()
  }

  fun cancel() {
    Blaster.logEventWithTwoParams("button_click_mfa_authentication_mobile", "page_source",
        pageSource, "type", "cancel")

    finish()
  }

  fun skip() {
    Blaster.logEventWithTwoParams("button_click_mfa_authentication_mobile", "page_source",
        pageSource, "type", "skip")

    finish()
  }

  override fun onCodeChanged(h: String) {
    verifyCode = h
    updateConfirmButton()
  }

  override fun onEditorAction() {
    submitTurnOn()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)

    setContentView(R.layout.prima_activity_mfa_confirm)

    phoneNumberView.setListener(this)

    verifyCodeView.editListener = this
    verifyCodeView.phone = pageSource
    verifyCodeView.pendingCount = 1
    verifyCodeView.resumeCountdown()

    confirmButton.setOnClickListener { submitTurnOn() }
    cancelButton.setOnClickListener { cancel() }
    closeButton.setOnClickListener { skip() }
    DeviceUtil.applyToActivity(this)
    // Run once with the empty starting number so the code view and button begin in the state the
    // rules give for no input.
    updateVerifyCodeView()
    updateConfirmButton()
  }

  override fun onResume() {
    super.onResume()
    Blaster.logEvent("page_impression_mfa_authentication_mobile", "page_source", pageSource)
  }

  fun updateConfirmButton() {
    val isValidPhone = MFAUtil.isValidPhone(phoneNumberView.code, phoneNumber)
    // Needs a phone that MFAUtil accepts for the selected code and any non-empty verification
    // code. The button stays clickable and only its alpha changes, so submitTurnOn keeps its own
    // check on canSubmit.
    canSubmit = isValidPhone && !verifyCode.isEmpty()

    if (canSubmit) {
      confirmButton.alpha = 1.0f
    } else {
      confirmButton.alpha = 0.4f
    }
  }

  fun updateVerifyCodeView() {
    val isValidPhone = MFAUtil.isValidPhone(phoneNumberView.code, phoneNumber)
    verifyCodeView.setEnable(isValidPhone)

    // Code and number are copied only while valid, so an invalid edit leaves the last valid pair
    // in the code view while it is disabled.
    if (isValidPhone) {
      verifyCodeView.previousText = phoneNumberView.code
      verifyCodeView.currentText = phoneNumber
    }
  }

  companion object {
    const val DEFAULT_VALUE: Int = 0
  }
}
