/*
 * Feeds an animator's progress into one of the curve chart's three fractions and redraws the
 * chart: kind 0 drives the labels, 1 the dots, and any other kind the range.
 */
package chart

import android.animation.ValueAnimator

import com.weldetra.android.ui.chart.CurveChart

class ChartAnimatorListener(val chart: CurveChart, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                chart.labelFraction = animator.animatedValue as Float
                chart.invalidate()
            }
            1 -> {
                chart.dotFraction = animator.animatedValue as Float
                // Each stage resets the fractions listed after it to 0, so those parts restart
                // from nothing while this one animates.
                chart.labelFraction = 0f
                chart.invalidate()
            }
            else -> {
                // The interpolated fraction is used here rather than the animated value, so the
                // range follows progress whatever values the animator was built with.
                chart.rangeFraction = animator.animatedFraction
                chart.dotFraction = 0f
                chart.labelFraction = 0f
                chart.invalidate()
            }
        }
    }

}
