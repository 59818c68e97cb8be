/*
 * Handles the two buttons of the account-hold screen, chosen by kind. Mode 0 opens the store's
 * subscription management page with ACTION_VIEW, and any other mode only closes. Each mode logs
 * its own click event, and both finish the activity, so the screen closes either way.
 */
package app.pricing.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.weldetra.android.swerve.IapAccountHoldActivity
import com.weldetra.log.Blaster

class AccountHoldClickListener(val activity: IapAccountHoldActivity, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {

        when (kind) {
            0 -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions")
                )
                activity.startActivity(intent)
                Blaster.e("button_click_home_premium_renewal_failed_update", null)
                activity.finish()
            }
            else -> {
                Blaster.e("button_click_home_premium_renewal_failed_close", null)
                (activity as Activity).finish()
            }
        }


    }
}
