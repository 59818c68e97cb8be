/*
 * Passes the date carried by a DateChangeEvent to PeriodTrackerActivity.handleDateChange when run,
 * so the call can be posted as a Runnable.
 */
package app.glow.editor

import com.weldetra.android.event.DateChangeEvent
import com.weldetra.android.ui.editor.PeriodTrackerActivity

class DateChangeRunnable(
    val activity: PeriodTrackerActivity,
    val event: DateChangeEvent
) : Runnable {

    override fun run() {
        val date = event.date
        activity.handleDateChange(date)
    }
}
