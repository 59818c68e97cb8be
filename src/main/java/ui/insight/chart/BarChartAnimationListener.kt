/*
 * Copies each frame of a float ValueAnimator into a BarChart: mode 0 sets alphaRatio, any other
 * mode zeroes alphaRatio and sets animRatio, then calls invalidate.
 */
package ui.insight.chart

import android.animation.ValueAnimator
import com.weldetra.android.ui.insightv2.chart.BarChart

class BarChartAnimationListener(
    private val chart: BarChart,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) = when (mode) {
    0 -> {
      chart.alphaRatio = animation.animatedValue as Float
      chart.invalidate()
    }
    else -> {
      chart.alphaRatio = 0f
      chart.animRatio = animation.animatedValue as Float
      chart.invalidate()
    }
  }
}
