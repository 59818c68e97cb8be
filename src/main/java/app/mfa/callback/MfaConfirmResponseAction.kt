/*
 * Handles the outcome of the turn-on verification. Id 0 receives the JsonResponse and any other id
 * receives the failure. On success it logs the switch-on event, sets the enabled flag in MFAPrefs
 * and closes the activity. A non-zero rc keeps the screen open and shows the server message on
 * verifyCodeView.
 */
package app.mfa.callback

import android.app.Activity
import com.weldetra.android.prime.R
import com.weldetra.android.prime.mfa.prefs.MFAPrefs
import com.weldetra.android.prime.mfa.ui.MFAConfirmActivity
import com.weldetra.android.prime.ui.widget.VerifyCodeView
import com.weldetra.android.trion.rest.JsonResponse
import com.weldetra.log.Blaster
import rx.functions.Action1

class MfaConfirmResponseAction(
    val target: MFAConfirmActivity,
    val actionId: Int
) : Action1<Any> {

    override fun call(any: Any?) {
        when (actionId) {
            0 -> {
                val response = any as JsonResponse
                val rc = response.rc
                // Only rc 0 enables MFA locally and closes with RESULT_OK.
                if (rc == 0) {
                    // The switch event records switch_on as 1, together with the page source.
                    Blaster.logEventWithTwoParams("user_mfa_switch", "page_source", target.pageSource, "switch_on", "1")
                    MFAPrefs(target).setMfaEnabled(true)
                    target.setResult(Activity.RESULT_OK)
                    target.finish()
                } else {
                    val view = target.findViewById<VerifyCodeView>(R.id.verifyCodeView)
                    val message = response.message
                    view.showError(message)
                }
                // Logged for both outcomes of id 0 with type mfa_switch_on_authentication, and
                // success is true only when rc is 0.
                Blaster.logEventWithThreeParams(
                    "mfa_security_code_check", "page_source", target.pageSource, "type", "mfa_switch_on_authentication",
                    "success", (response.rc == 0).toString()
                )
            }
            else -> {
                val throwable = any as Throwable
                // Failures show a fixed retry message in the same view instead of the throwable's
                // text.
                target.findViewById<VerifyCodeView>(R.id.verifyCodeView)
                    .showError("Verify code is not correct, please try again.")
            }
        }
    }

}
