package scroll

import com.weldetra.android.ui.editor.PeriodEditorFragment
import kotlinx.android.synthetic.main.fragment_period_editor.recyclerView

/**
 * Posted after the period calendar jumped to the start of today's month: once laid out, brings
 * the week row holding today into view (a month can be taller than the screen). Does nothing
 * once the view is gone.
 */
class ScrollToTodayRunnable(private val fragment: PeriodEditorFragment) : Runnable {
  override fun run() {
    if (fragment.view == null) return
    val adapter = fragment.adapter
    val today = adapter.today
    val weekIndex = adapter.rowItems.indices.firstOrNull { i ->
      i >= adapter.todayRowIndex && !today.isBefore(adapter.rowItems[i].startDate) &&
        !today.isAfter(adapter.rowItems[i].endDate)
    } ?: return
    fragment.recyclerView.scrollToPosition(weekIndex)
  }
}
