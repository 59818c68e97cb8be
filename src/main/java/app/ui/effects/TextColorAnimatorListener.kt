/*
 * Forwards ValueAnimator frames, with kind choosing the target. Kind 0 passes each frame to a
 * ViewPropertyAnimatorUpdateListener for the given view. Other kinds recolor a TextView and its
 * compound drawables once an ads animation passes a threshold.
 */
package app.ui.effects

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewPropertyAnimatorUpdateListener
import com.weldetra.android.freeway.rn.ads.AdsActionAnimationController

class TextColorAnimatorListener(
    val owner: Any,
    val targetView: View,
    val kind : Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when(kind) {
            // The animator argument is not passed on; the listener only receives the view.
            0 -> {
                (owner as ViewPropertyAnimatorUpdateListener).onAnimationUpdate(targetView)
            }
            else -> {
                val controller = owner as AdsActionAnimationController
                val view = targetView as TextView
                val animatedValue = animator.animatedValue
                // Animated values that are not Float are ignored. Past 0.2 the text and drawable
                // tint switch to the controller's default color, and this is applied again on
                // every later frame.
                if (animatedValue is Float && animatedValue > 0.2f) {
                    with(controller) { view.tintCompoundDrawables(defaultTextColor) }
                    view.setTextColor(controller.defaultTextColor)
                }
            }
        }
    }
}
