package cardanimation

import android.animation.ValueAnimator
import android.view.View
import com.weldetra.android.ui.home.ProfileCardHelper

/**
 * Drives the swap of the side bar's two profile cards. At 0 the normal card lies in front and the
 * premium card behind it, offset by xDistance and yStart; at 1 the two have traded places, the
 * normal card ending at yEnd. Each card tilts from rotateStart towards rotateEnd halfway through
 * (both given in dp multiples, read as degrees), and the card coming forward is raised above the
 * other once the swap passes its middle.
 */
class CardFlipUpdateListener(
  private val normalCard: View,
  private val rotateStart: Float,
  private val rotateEnd: Float,
  private val premiumCard: View,
  private val helper: ProfileCardHelper,
  private val xDistance: Float,
  private val yStart: Float,
  private val yEnd: Float
) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    // 0 at both ends, 1 in the middle of the swap.
    val middle = 1f - Math.abs(2f * value - 1f)
    val tilt = (rotateStart + (rotateEnd - rotateStart) * middle) / helper.dpUnit

    normalCard.translationX = xDistance * value
    normalCard.translationY = yEnd * value
    normalCard.rotation = -tilt

    premiumCard.translationX = xDistance * (1f - value)
    premiumCard.translationY = yStart * (1f - value)
    premiumCard.rotation = tilt

    val front = if (value >= 0.5f) premiumCard else normalCard
    val back = if (front === premiumCard) normalCard else premiumCard
    front.translationZ = 1f
    back.translationZ = 0f
  }
}
