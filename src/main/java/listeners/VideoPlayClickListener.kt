/*
 * Loads the holder's video into its player on click, passing true and the sound flag; it does
 * nothing when player is null.
 */
package listeners

import android.content.Context
import android.view.View
import com.weldetra.android.ui.home.cards.VideoCard

class VideoPlayClickListener(
  val holder: VideoCard.VideoCardViewHolder,
  val context: Context,
  val startWithSound: Boolean
) : View.OnClickListener {
  override fun onClick(view: View) {
    holder.player?.loadVideo(context, holder.video, true, startWithSound)
  }
}
