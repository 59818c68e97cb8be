/*
 * Applies each ValueAnimator frame to the watch-more button's width, and both branches expect an
 * Int animated value. Type 0 is the hide animation, and any other type is the show animation,
 * which also logs each width.
 */
package listeners

import android.animation.ValueAnimator
import com.weldetra.android.ui.home.cards.VideoCard
import timber.log.Timber

class VideoAnimationUpdateListener(
  val holder: VideoCard.VideoCardViewHolder,
  val callbackType: Int
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(value: ValueAnimator) {
    when (callbackType) {
      // Zero is the hide animation and clears the watch-more shown flag on every frame.
      0 -> {
        holder.watchMoreShown = false
        val hideLayout = holder.vb.btnWatchMore.layoutParams
        hideLayout?.let { it.width = value.animatedValue as Int }
        // Assigning layoutParams back, rather than only mutating them, makes the view request a
        // layout at the new width.
        holder.vb.btnWatchMore.layoutParams = hideLayout
      }
      else -> {
        Timber.Forest.tag("daily-video").d("show animation width%s", value.animatedValue)
        val showLayout = holder.vb.btnWatchMore.layoutParams
        showLayout.width = value.animatedValue as Int
        holder.vb.btnWatchMore.layoutParams = showLayout
      }
    }
  }
}
