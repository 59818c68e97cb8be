/*
 * Handles three LiveData streams for PeriodTrackerActivity, picked by the type given at
 * construction. Type 0 stores the pager tabs, and type 1 decides from an emitted date whether date
 * changes are ignored. Any other type reacts to cycle summaries by opening the date from the
 * intent or finishing the activity.
 */
package app.glow.editor

import androidx.lifecycle.Observer
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.editor.PeriodTrackerActivity
import com.weldetra.android.ui.widget.TabViewPagerActivity

class PeriodTrackerObserver(
    val activity: PeriodTrackerActivity,
    val type: Int
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (type) {
            0 -> {
                val tabs = o as List<TabViewPagerActivity.PagerItem>

                activity.pages = tabs
            }
            1 -> {
                val date = o as SimpleDate

                // Date changes are ignored when no summaries are loaded, when the list is empty,
                // or when the last summary's pb falls after the emitted date.
                val summaries = activity.cycleSummaryViewModel.periodChanges.value as List<CycleSummary>?

                activity.ignoreDateChange = summaries == null || summaries.isEmpty() || summaries.last().pb.isAfter(date)
            }
            else -> {
                (o as List<CycleSummary>?)?.let { summaries ->
                    val selectDate = activity.intent.getStringExtra("com.weldetra.android.select_date")
                    // A missing extra, or a null from SimpleDate.parse, leaves the activity
                    // unchanged.
                    selectDate?.let { s ->
                        val d = SimpleDate.parse(s)
                        d?.let {
                            // With no summaries, or with the last pb after the requested date, the
                            // activity finishes and returns before the view model is touched.
                            val isAfter = if (summaries.isEmpty()) true
                            else summaries.last().pb.isAfter(d)

                            if (isAfter) {
                                activity.finish()
                                return
                            }

                            // The view model's date is set before handleDateChange runs.
                            activity.viewModel.dateLiveData.setValue(d)
                            activity.handleDateChange(d)
                        }
                    }
                }
            }
        }
    }
}
