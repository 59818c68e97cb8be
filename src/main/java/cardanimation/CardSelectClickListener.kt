package cardanimation

import android.animation.ValueAnimator
import android.view.View
import com.weldetra.android.ui.home.ProfileCardHelper

/**
 * A tap on one of the side bar's two profile cards. The animator is shared by both cards:
 * cardIndex 0 (the premium card) plays it forward to bring that card to the front, 1 (the normal
 * card) plays it back. A tap on the card already in front, or during a swap, does nothing.
 */
class CardSelectClickListener(
  private val card: View,
  private val otherCard: View,
  private val animator: ValueAnimator,
  private val helper: ProfileCardHelper,
  private val cardIndex: Int
) : View.OnClickListener {

  override fun onClick(v: View) {
    if (animator.isRunning) {
      return
    }
    val premiumInFront = (animator.animatedValue as? Float ?: 0f) >= 0.5f
    when (cardIndex) {
      0 -> if (!premiumInFront) animator.start()
      else -> if (premiumInFront) animator.reverse()
    }
  }
}
