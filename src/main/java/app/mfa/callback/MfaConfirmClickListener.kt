/*
 * Handles the buttons of the MFA turn-on screen. Id 0 logs the confirm click and submits the
 * turn-on request. Id 1 and every other id log the not-now click and close the screen with
 * RESULT_CANCELED.
 */
package app.mfa.callback

import android.app.Activity
import android.view.View
import com.weldetra.android.prime.mfa.ui.MFAConfirmActivity
import com.weldetra.log.Blaster

class MfaConfirmClickListener(
    val target: MFAConfirmActivity,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                Blaster.logEventWithParam("button_click_mfa_authentication_mobile_comfirm", "page_source", target.pageSource)
                target.submitTurnOn()
            }
            1 -> {
                Blaster.logEventWithParam("button_click_mfa_authentication_mobile_not_now", "page_source", target.pageSource)
                // The caller receives RESULT_CANCELED, the same result the else branch gives.
                target.setResult(Activity.RESULT_CANCELED)
                target.finish()
            }
            else -> {
                Blaster.logEventWithParam("button_click_mfa_authentication_mobile_not_now", "page_source", target.pageSource)
                target.setResult(Activity.RESULT_CANCELED)
                target.finish()
            }
        }
    }

}
