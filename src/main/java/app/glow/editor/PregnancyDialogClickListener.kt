/*
 * Serves two buttons of PregnancyDialogFragment by type: 0 logs a click event and opens
 * MyGoalActivity from the fragment's activity, skipping the launch when there is no activity, and
 * any other type passes the click to onCancelClick.
 */
package app.glow.editor

import android.view.View
import com.weldetra.android.ui.editor.PregnancyDialogFragment
import com.weldetra.android.ui.profile.MyGoalActivity
import com.weldetra.log.Blaster

class PregnancyDialogClickListener(
    val fragment: PregnancyDialogFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                Blaster.logEvent("button_click_period_cal_edit_popup_disable_pregnancy", null)
                val context = fragment.activity
                context?.let {
                    context.startActivity(MyGoalActivity.Companion.createIntent(fragment.activity!!))
                }
            }
            else -> fragment.onCancelClick(view)
        }
    }
}
