/*
 * Refreshes the period list editor whenever a PeriodManager.PeriodRelatedData value is emitted.
 * The fragment first turns the period ranges into summaries for the adapter, then the next
 * predicted date and four averages are written into the fragment's binding. A null emission
 * changes nothing, and a non-null one needs the fragment's binding to be set, since it is read
 * with !!.
 */
package app.glow.editor

import android.view.View
import androidx.lifecycle.Observer
import com.weldetra.android.R
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.editor.PeriodListEditorFragment
import com.weldetra.android.ui.editor.PeriodListItemAdapter
import com.weldetra.android.utils.DateUtil
import com.google.common.collect.TreeRangeSet
import util.StringUtils

class PeriodDataObserver(
    val adapter: PeriodListItemAdapter,
    val fragment: PeriodListEditorFragment
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        val data = o as PeriodManager.PeriodRelatedData?
        data?.let {
            // The period ranges go into a new TreeRangeSet before the fragment builds summaries,
            // and the adapter's items are replaced as a whole rather than merged.
            val periodSummaries = fragment.buildPeriodSummaries(TreeRangeSet.create(data.periodRange))
            adapter.replaceItems(periodSummaries)

            // When no next date is found from today's date, the next-period line is hidden, so a
            // date from an earlier emission does not stay on screen.
            val nextDate = data.getNextDate(SimpleDate.now())
            val binding = fragment.binding!!
            if (nextDate != null) {
                val nextPbStr = fragment.resources.getString(
                    R.string.period_track_list_view_next_pb,
                    DateUtil.DATE_FORMAT.format(nextDate.toCalendar().time)
                )
                binding.nextPbText.text = nextPbStr
                binding.nextPbText.visibility = View.VISIBLE
            } else {
                binding.nextPbText.visibility = View.GONE
            }

            // Each average follows one rule: a positive value comes after the label and a space,
            // so cycleLength 28 gives the label, " ", 28, while zero or a negative value shows the
            // label alone.
            binding.avgCycleDaysText.text = if (data.cycleLength > 0) {
                StringUtils.concat(
                    fragment.getString(R.string.my_cycles_avg_cycle_days),
                    " ",
                    data.cycleLength
                )
            } else {
                fragment.getString(R.string.my_cycles_avg_cycle_days)
            }

            binding.avgPeriodDaysText.text = if (data.periodLength > 0) {
                StringUtils.concat(
                    fragment.getString(R.string.my_cycles_avg_period_days),
                    " ",
                    data.periodLength
                )
            } else {
                fragment.getString(R.string.my_cycles_avg_period_days)
            }

            // firstDayOffset fills the follicular phase line and lastDayOffset the luteal phase
            // line, under the same positive-only rule.
            binding.avgFollicularPhaseText.text = if (data.firstDayOffset > 0) {
                StringUtils.concat(
                    fragment.getString(R.string.my_cycles_avg_follicular_phase),
                    " ",
                    data.firstDayOffset
                )
            } else {
                fragment.getString(R.string.my_cycles_avg_follicular_phase)
            }

            binding.avgLutealPhaseText.text = if (data.lastDayOffset > 0) {
                StringUtils.concat(
                    fragment.getString(R.string.my_cycles_avg_luteal_phase),
                    " ",
                    data.lastDayOffset
                )
            } else {
                fragment.getString(R.string.my_cycles_avg_luteal_phase)
            }
        }
    }
}
