/*
 * Copies each frame of a ValueAnimator into a SexBarChart: mode 0 sets alphaRatio, any other mode
 * zeroes alphaRatio and sets barScale, then calls invalidate.
 */
package ui.insight.chart

import android.animation.ValueAnimator
import com.weldetra.android.ui.insightv2.chart.SexBarChart

class SexBarChartAnimationListener(
  private val chart: SexBarChart,
  private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) = when (mode) {
    0 -> {
      // This cast throws ClassCastException unless the animator yields Float values.
      chart.alphaRatio = animation.animatedValue as Float
      chart.invalidate()
    }
    else -> {
      chart.alphaRatio = 0f
      chart.barScale = animation.animatedValue as Float
      chart.invalidate()
    }
  }
}
