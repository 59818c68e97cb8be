/*
 * Rx error callback for calls that may require MFA. call runs onError first. An MFAException then
 * opens MFACheckActivity for a result from the Activity or Fragment passed as context; any other
 * error goes to onNonMfaError. onFinished runs last. requestCode picks the event name.
 */
package com.weldetra.android.prime.mfa.rest

import android.app.Activity
import androidx.fragment.app.Fragment
import com.weldetra.android.prime.mfa.ui.MFACheckActivity
import rx.functions.Action1

abstract class MFAFailAction(
  val context: Any,
  val requestCode: Int
) : Action1<Throwable> {

  final override fun call(throwable: Throwable) {
    onError(throwable)

    if (throwable is MFAException) {
      // Unknown request codes map to an empty event name; for example, 9005 gives "login".
      val eventName = when (requestCode) {
        9002 -> "turn_off_mfa"
        9003 -> "change_email"
        9004 -> "change_password"
        9005 -> "login"
        9006 -> "single_signin"
        9007 -> "forgot_password"
        9008 -> "reset_password"
        9009 -> "remove_account"
        9010 -> "signup_with_login"
        else -> ""
      }
      addProcess(throwable, context, requestCode, eventName)
    } else {
      onNonMfaError(throwable)
    }

    onFinished()
  }

  private fun addProcess(
    throwable: MFAException,
    context: Any,
    requestCode: Int,
    eventName: String
  ) {
    // A context that is neither an Activity nor a Fragment starts nothing, so only onError and
    // onFinished see the exception.
    when (context) {
      is Activity -> {
        // 如果就是这个异常，就使用 context.startActivityForResult
        // requestCode -> activity, fragment 界面的请求码
        context.startActivityForResult(
            MFACheckActivity.createIntent(
                context, throwable.phoneNumber, throwable.countryCode, eventName
            ), requestCode
        )
      }
      is Fragment -> {
        // 如果就是这个异常，就使用 context.startActivityForResult, 如果是  Fragment 中使用
        // requestCode -> activity, fragment 界面的请求码
        context.startActivityForResult(
            MFACheckActivity.createIntent(
                context.activity!!, throwable.phoneNumber, throwable.countryCode, eventName
            ), requestCode
        )
      }
    }
  }

  abstract fun onNonMfaError(throwable: Throwable)

  open fun onError(throwable: Throwable) {}

  open fun onFinished() {}
}
