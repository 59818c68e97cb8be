/*
 * Dialog button handler for the pricing screen: mode 0 retries by refreshing product states, and
 * any other mode finishes with RESULT_CANCELED; which button was pressed is ignored.
 */
package app.pricing.ui

import android.app.Activity
import android.content.DialogInterface
import com.weldetra.android.swerve.BasePricingActivity

class PricingClickListener(val activity: BasePricingActivity, val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

        when (kind) {
            0 -> {
                activity.refreshProductStates()
            }
            else -> activity.finishWithResult(Activity.RESULT_CANCELED)
        }
    }
}
