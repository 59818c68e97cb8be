/*
 * Receives the outcome of the security code check. Id 0 gets the server response and any other id
 * gets the error. When rc is 0 and data holds a token, the token is stored under mfa_token and the
 * activity closes with RESULT_OK. A non-zero rc shows the server message on the code view.
 */
package app.mfa.callback

import android.app.Activity
import com.weldetra.android.prime.R
import com.weldetra.android.prime.mfa.prefs.MFAPrefs
import com.weldetra.android.prime.mfa.ui.MFACheckActivity
import com.weldetra.android.prime.ui.widget.VerifyCodeView
import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.log.Blaster
import com.google.gson.JsonObject
import rx.functions.Action1

class MfaCheckResponseAction(
    val target: MFACheckActivity,
    val actionId: Int
) : Action1<Any> {

    override fun call(any: Any?) {
        when (actionId) {
            0 -> {
                val response = any as JsonDataResponse<*>
                if (response.rc == 0) {
                    // A successful response without a token string leaves the screen open, and the
                    // event below is still logged.
                    val token = (response.data as JsonObject).get("token")?.asString
                    if (token != null) {
                        MFAPrefs(target).putString("mfa_token", token)
                        target.setResult(Activity.RESULT_OK)
                        target.finish()
                    }
                } else {
                    val view = target.findViewById<VerifyCodeView>(R.id.verifyCode)
                    val message = response.message
                    view.showError(message)
                }
                // Logged for every response, with success set to true only when rc is 0.
                Blaster.logEventWithThreeParams(
                    "mfa_security_code_check", "page_source", target.pageSource, "type", "security_check",
                    "success", (response.rc == 0).toString()
                )
            }
            else -> {
                val throwable = any as Throwable
                // Any error shows a fixed message rather than the throwable's text.
                target.findViewById<VerifyCodeView>(R.id.verifyCode).showError("The verification code is invalid.")
            }
        }
    }

}
