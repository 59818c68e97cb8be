package app.bbt

import android.view.View
import com.weldetra.android.ui.bbt.BbtChartFragment
import rx.functions.Action1
import timber.log.Timber

class ChartLoadAction(val fragment: BbtChartFragment, val type: Int) : Action1<Any?> {
    /**
     * type 0 expects a Boolean premium flag and type 1 expects a Throwable. Any other type ignores
     * o and redraws from the fragment's current dailyLogs.
     */
    override fun call(o: Any?) {
        when (type) {
            0 -> {
                fragment.isPremium = o as Boolean
                fragment.updateChartView()
                fragment.binding.loadingView.visibility = View.GONE
            }
            1 -> {
                val throwable = o as Throwable
                // A failed premium check falls back to the non-premium chart rather than leaving
                // the loading view showing.
                fragment.isPremium = false
                fragment.updateChartView()
                fragment.binding.loadingView.visibility = View.GONE
                Timber.d(throwable.toString())
            }
            else -> {
                fragment.updateChart(fragment.dailyLogs)
                fragment.updateLogVisibility(fragment.dailyLogs)
                fragment.binding.loadingView.visibility = View.GONE
                fragment.maybeShowTutorial()
            }
        }
    }
}
