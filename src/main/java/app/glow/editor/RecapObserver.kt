/*
 * Keeps RecapViewModel.cycleSummaryLiveData on the cycle that holds the selected date. Type 0
 * reacts to new summaries and any other type to a new date. Each branch reads the other value from
 * the view model and takes the first summary whose pb to ce span includes the date. When no
 * summary matches, the live data keeps its old value.
 */
package app.glow.editor

import androidx.lifecycle.Observer
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.editor.RecapViewModel

class RecapObserver(
    val viewModel: RecapViewModel,
    val type: Int
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (type) {
            0 -> {
                val summaries = o as List<CycleSummary>?
                val date = viewModel.dateLiveData.value

                date?.let {
                    var summary: CycleSummary? = null
                    // Both bounds are inclusive: a summary with pb on the 1st and ce on the 28th
                    // matches any date from the 1st through the 28th, and the first match in list
                    // order wins.
                    for (cycle in summaries!!) {
                        if (cycle.ce.compareTo(date) >= 0 &&
                            cycle.pb.compareTo(date) <= 0) {
                            summary = cycle
                            break
                        }
                    }

                    summary?.let {
                        viewModel.cycleSummaryLiveData.setValue(it)
                    }
                }
            }
            else -> {
                val date = o as SimpleDate?
                val summaries = viewModel.periodDataLiveData.getValue() as List<CycleSummary>?

                summaries?.let {
                    var summary: CycleSummary? = null
                    for (next in it) {
                        // The same inclusive check as in the summaries branch, written from the
                        // date's side, against the list held in periodDataLiveData.
                        if (date!!.compareTo(next.pb) >= 0 &&
                            date.compareTo(next.ce) <= 0) {
                            summary = next
                            break
                        }
                    }

                    summary?.let {
                        viewModel.cycleSummaryLiveData.setValue(it)
                    }
                }
            }
        }
    }
}
