/*
 * Runs one posted step of a card animation; runnableType picks the target's expected class, so a
 * mismatched target throws ClassCastException when run.
 */
package listeners

import com.weldetra.android.freeway.rn.ads.AdsActionAnimationController
import com.weldetra.android.ui.home.cards.AnimRippleBg

class CardAnimationRunnable(
  val target: Any,
  val runnableType: Int
) : Runnable {
  override fun run() {
    when (runnableType) {
      0 -> (target as AnimRippleBg).invalidate()
      else -> (target as AdsActionAnimationController).checkLocation()
    }
  }
}
