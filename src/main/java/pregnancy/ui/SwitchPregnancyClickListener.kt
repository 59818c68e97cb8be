/*
 * Handles the two buttons of SwitchToPregnancyActivity. Kind 0 logs a cancel event and closes the
 * screen. Any other kind logs activation and opens EditBabyDueDateActivity for a result under
 * request code 100.
 */
package pregnancy.ui

import android.content.Intent
import android.view.View
import com.weldetra.android.ui.pregnant.EditBabyDueDateActivity
import com.weldetra.android.ui.pregnant.SwitchToPregnancyActivity
import com.weldetra.log.Blaster

class SwitchPregnancyClickListener(val activity: SwitchToPregnancyActivity, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                Blaster.e("button_click_status_pregnant_cancel", null)
                activity.finish()
            }
            else -> {
                Blaster.e("button_click_status_pregnant_active_mode_on", null)
                activity.startActivityForResult(
                    Intent(activity, EditBabyDueDateActivity::class.java),
                    100
                )
            }
        }
    }
}
