/*
 * Runs one of two jobs chosen by kind, with owner, subject and detail cast to that job's types, so
 * mismatched arguments throw. Kind 0 scrolls the daily log so a selected section sits just below
 * the calendar popup, then highlights it. Any other kind saves a date's notes and copies them into
 * the loaded log.
 */
package app.dailylog

import android.graphics.Color
import android.os.Process
import android.view.View
import android.view.ViewGroup
import com.weldetra.android.roomdb.NoteListConverter
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.DailyLogActivity
import com.weldetra.android.ui.dailylog.DailyLogViewModel

/**
 * Scrolls the daily log to a highlighted section when [kind] is 0,
 * otherwise saves the notes of a date in the background.
 */
class DailyLogTask(
    private val owner: Any?,
    private val subject: Any?,
    private val detail: Any?,
    private val kind: Int
) : Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        val activity = owner as DailyLogActivity
        val targetContainer = subject as ViewGroup
        val selectedLayout = detail as View
        // The section's top is relative to its container, so both tops are summed; with a
        // container top of 400, section top of 120 and popup height of 100, the view scrolls to
        // 420.
        val targetY = targetContainer.top + selectedLayout.top
        activity.binding.scrollView.scrollTo(0, targetY - activity.binding.calendarPopUpView.height)
        selectedLayout.setBackgroundColor(Color.parseColor("#EFEFFB"))
      }
      else -> {
        val viewModel = owner as DailyLogViewModel
        val date = subject as SimpleDate
        val notes = detail as NoteListConverter.NoteList?
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        viewModel.dailyInfoManager.saveNotes(viewModel.pusher, date, notes)
        // Only the loaded log object is changed, and the LiveData value is not reset, so observers
        // are not notified.
        viewModel.dailyLogLiveData.value?.notes = notes
      }
    }
  }
}
