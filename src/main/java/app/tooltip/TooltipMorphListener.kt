/*
 * Animates a tooltip's panel from one shape's bounds to another's, driven by the animator's
 * fraction. Each frame it blends the bounds linearly, writes them into oldDrawable and sets that
 * drawable as the tooltip's panel. It also re-anchors the arrow at the middle of the blended top
 * edge and slides the content view between the old and new anchor offsets.
 */
package app.tooltip

import android.animation.ValueAnimator
import android.graphics.PointF
import android.graphics.drawable.ShapeDrawable
import com.weldetra.android.ui.widget.tooltip.Tooltip

class TooltipMorphListener(
    val newDrawable: ShapeDrawable,
    val oldDrawable: ShapeDrawable,
    val tooltip: Tooltip,
    val gravity: Tooltip.Gravity,
    val oldAnchorX: Float, val newAnchorX: Float,
    val oldAnchorY: Float, val newAnchorY: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Expects a float animator. At 0.25, an old left of 0 and a new left of 100 give 25.
        val fr = valueAnimator.animatedValue as Float
        val left = newDrawable.bounds.left * fr + oldDrawable.bounds.left * (1 - fr)
        val right = newDrawable.bounds.right * fr + oldDrawable.bounds.right * (1 - fr)
        val top = newDrawable.bounds.top * fr + oldDrawable.bounds.top * (1 - fr)
        val bottom = newDrawable.bounds.bottom * fr + oldDrawable.bounds.bottom * (1 - fr)
        oldDrawable.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        tooltip.mPanel = oldDrawable
        val arrowDrawerDelegate = tooltip.mArrowDrawerDelegate
        // Without an arrow, a size of 0 and a null point are passed.
        arrowDrawerDelegate?.setAnchor(
            gravity,
            if (!tooltip.mHasArrow) 0 else tooltip.mArrowSize / 2,
            if (!tooltip.mHasArrow) null else PointF((left + right) / 2, top)
        )
        tooltip.mContentView.translationX =
            oldAnchorX - (oldAnchorX - newAnchorX) * fr
        tooltip.mContentView.translationY =
            oldAnchorY - (oldAnchorY - newAnchorY) * fr
        tooltip.mContentView.invalidate()
    }
}
