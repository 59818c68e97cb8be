/*
 * Shows or dismisses the purchase verification progress dialog from a Runnable, so the work can be
 * posted to run later. The dialog is created once, kept in activity.progressDialog and reused.
 * Both modes do nothing unless activity.resumed is true.
 */
package app.pricing.ui

import android.app.ProgressDialog
import com.weldetra.android.prime.R
import com.weldetra.android.swerve.BasePricingActivity

// kind 0 shows the purchase verification dialog, any other kind dismisses it
class PricingProgressRunnable(val activity: BasePricingActivity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                if (activity.resumed) {
                    if (activity.progressDialog == null) {
                        // Empty title; only the verification message is shown.
                        activity.progressDialog = ProgressDialog.show(
                            activity, "",
                            activity.getString(R.string.verify_purchase)
                        )
                    } else if (!activity.progressDialog!!.isShowing) {
                        // A dialog that exists but is hidden is shown again rather than created
                        // anew.
                        activity.progressDialog?.show()
                    }
                }
            }
            else -> {
                if (activity.resumed) {
                    if (activity.progressDialog != null && activity.progressDialog!!.isShowing) {
                        activity.progressDialog?.dismiss()
                    }
                }
            }
        }

    }
}
