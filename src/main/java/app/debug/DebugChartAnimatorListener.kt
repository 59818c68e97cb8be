/*
 * Animates the two debug charts from a ValueAnimator by passing the animated value through
 * activity.triangleWave. Mode 0 splits the primary chart into complementary parts: v = 0.25 gives
 * 0.75 and 0.25, with the secondary chart's first value fixed at 1. Other modes feed v with 0 to
 * both charts.
 */
package app.debug

import android.animation.ValueAnimator
import com.weldetra.android.ui.debug.DebugChartActivity

class DebugChartAnimatorListener(
  private val activity: DebugChartActivity,
  private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animator: ValueAnimator) {
    when (mode) {
      0 -> {
        val v = activity.triangleWave(animator.animatedValue as Float)
        val u = 1 - v
        activity.binding.primaryChart.setValues(u, v)
        activity.binding.secondaryChart.setValues(1f, v)

      }
      else -> {
        val v = activity.triangleWave(animator.animatedValue as Float)
        activity.binding.primaryChart.setValues(v, 0f)
        activity.binding.secondaryChart.setValues(v, 0f)

      }
    }
  }
}
