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
      // Zero is the hide animation and clears the showing flag on every frame.
      0 -> {
        holder.isShowing = false
        val hideLayout = holder.binding.videoContainer.layoutParams
        // Hide tolerates missing layout params; the show branch assumes they exist and throws
        // without them.
        hideLayout?.let { it.width = value.animatedValue as Int }
        holder.binding.videoContainer.layoutParams = hideLayout
      }
      else -> {
        Timber.Forest.tag("daily-video").d("show animation width%s", value.animatedValue)
        val showLayout = holder.binding.videoContainer.layoutParams
        // The animator must produce Int values, otherwise this cast fails.
        showLayout.width = value.animatedValue as Int
        holder.binding.videoContainer.layoutParams = showLayout
      }
    }
  }
}
