/*
 * Runs deferred view work on ForecastFragment's binding, with kind choosing the job. Both jobs
 * skip silently when the binding is null, as it is once the view is gone.
 */
package app.recap.predict

import android.view.View
import com.weldetra.android.ui.home.recap.ForecastFragment

class ForecastScrollRunnable(
    val fragment: ForecastFragment,
    val kind : Int
) : Runnable {

    override fun run() {
        when(kind) {
            0 -> {
                val binding = fragment.binding
                // Replaces the summary text with the big circle's text layout, then clears the
                // stored flag that asked for the calculating state.
                if (binding != null) {
                    binding.summaryText.setVisibility(View.GONE)
                    fragment.binding!!.bigCircle.circleTextLayout.setVisibility(View.VISIBLE)
                    fragment.localUserPrefs.setShowForecastCalculating(false)
                }
            }
            else -> {
                val binding2 = fragment.binding
                if (binding2 != null) {
                    // Scrolls to the top of the first visible card. For example, with cardView
                    // gone and secondCardView visible at top 480, it scrolls to y 480; if both are
                    // hidden it scrolls to 0.
                    binding2.scrollView.scrollTo(
                        0, if (fragment.binding!!.cardView.visibility == View.VISIBLE) fragment.binding!!.cardView.top else if (fragment.binding!!.secondCardView.visibility == View.VISIBLE) fragment.binding!!.secondCardView.top else 0
                    )
                }
            }
        }
    }
}
