/*
 * Handles daily-log dialog buttons, picking the action by the index given at construction. Index 0
 * saves with the CHANGE_DATE action, index 1 opens the calendar without saving, and any other
 * index opens the period tracker and then finishes the daily log activity.
 */
package app.dailylog

import android.content.DialogInterface
import com.weldetra.android.ui.dailylog.DailyLogActivity
import com.weldetra.android.ui.dailylog.DailyLogViewModel
import com.weldetra.android.ui.editor.PeriodTrackerActivity

class DailyLogDialogClickListener(@JvmField val activity: DailyLogActivity, @JvmField val index: Int)
    : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (index) {
            0 -> {
                //saves
                activity.viewModel.saveLog(DailyLogViewModel.ActionType.CHANGE_DATE)
            }
            1 -> {
                activity.showCalendar()
            }
            else -> {
                activity.startActivity(PeriodTrackerActivity.createIntent(activity, "daily_log"))
                activity.finish()
            }
        }
    }
}
