/*
 * Handles the two buttons of the MFA security check screen. Id 0 logs the not-now click and closes
 * the screen as cancelled; any other id logs the confirm click and starts verification.
 */
package app.mfa.callback

import android.app.Activity
import android.view.View
import com.weldetra.android.prime.mfa.ui.MFACheckActivity
import com.weldetra.log.Blaster

class MfaCheckClickListener(
    val target: MFACheckActivity,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                // RESULT_CANCELED tells the caller the check was skipped.
                Blaster.logEventWithParam("button_click_mfa_security_check_not_now", "page_source", target.pageSource)
                target.setResult(Activity.RESULT_CANCELED)
                target.finish()
            }
            else -> {
                Blaster.logEventWithParam("button_click_mfa_security_check_comfirm", "page_source", target.pageSource)
                // The listener only logs here; the verification itself is left to the activity.
                target.submitVerify()
            }
        }
    }

}
