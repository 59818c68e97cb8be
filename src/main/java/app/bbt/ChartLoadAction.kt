/*
 * Applies the outcome of a chart load to the fragment: each type redraws the chart from
 * dailyLogList and hides the progress layout, after first setting or clearing the premium flag.
 */
package app.bbt

import android.view.View
import com.weldetra.android.ui.bbt.BbtChartFragment
import rx.functions.Action1
import timber.log.Timber

class ChartLoadAction(val fragment: BbtChartFragment, val type: Int) : Action1<Any?> {
    /**
     * type 0 expects a Boolean premium flag and type 1 expects a Throwable. Any other type ignores
     * o and redraws from the fragment's current dailyLogList.
     */
    override fun call(o: Any?) {
        when (type) {
            0 -> {
                fragment.premium = o as Boolean
                fragment.updateChart(fragment.dailyLogList)
                fragment.binding.progressLayout.visibility = View.GONE
            }
            1 -> {
                val throwable = o as Throwable
                // An error is treated as non-premium, so the chart still draws and the progress
                // layout is still hidden.
                fragment.premium = false
                fragment.updateChart(fragment.dailyLogList)
                fragment.binding.progressLayout.visibility = View.GONE
                Timber.d(throwable.toString())
            }
            else -> {
                fragment.updateChart(fragment.dailyLogList)
                // Only the default branch refreshes log visibility, and it offers the tutorial
                // only after the progress layout is hidden.
                fragment.updateLogVisibility(fragment.dailyLogList)
                fragment.binding.progressLayout.visibility = View.GONE
                fragment.maybeShowTutorial()
            }
        }
    }
}
