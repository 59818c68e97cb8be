/*
 * Copies each frame of a ValueAnimator into a FlowLineChart in one of three modes, zeroing the
 * alpha scales that are not being animated and calling invalidate afterwards.
 */
package ui.insight.chart

import android.animation.ValueAnimator
import com.weldetra.android.ui.insightv2.chart.FlowLineChart

class FlowLineChartAnimationListener(
    private val chart: FlowLineChart,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) = when (mode) {
    0 -> {
      chart.tooltipAlphaScale = animation.animatedValue as Float
      chart.invalidate()
    }
    1 -> {
      chart.iconAlphaScale = animation.animatedValue as Float
      chart.tooltipAlphaScale = 0f
      chart.invalidate()
    }
    else -> {
      // Uses animatedFraction, the interpolated 0–1 progress, so revealScale does not depend on
      // the animator's value range or value type.
      chart.revealScale = animation.animatedFraction
      chart.iconAlphaScale = 0f
      chart.tooltipAlphaScale = 0f
      chart.invalidate()
    }
  }
}
