/*
 * Once the player is prepared, records the video's size on the activity, fits the video view
 * inside its container with the video's aspect ratio kept, and shows the play button.
 */
package app.trimmer.listeners

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.VideoView
import com.weldetra.android.prime.R
import com.weldetra.android.video.videoeditor.trimmer.VideoTrimmerActivity

class VideoTrimmerPreparedListener(
    private val activity: VideoTrimmerActivity,
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        activity.videoWidth = mediaPlayer!!.videoWidth
        activity.videoHeight = mediaPlayer!!.videoHeight
        val videoProportion = activity!!.videoWidth.toFloat() / activity!!.videoHeight
        val screenWidth = activity.findViewById<RelativeLayout>(R.id.mLinearVideo).width
        val screenHeight = activity.findViewById<RelativeLayout>(R.id.mLinearVideo).height
        val screenProportion = screenWidth.toFloat() / screenHeight.toFloat()
        val lp = activity.findViewById<VideoView>(R.id.mVideoView).layoutParams
        // A video wider than the container fills its width: 1920x1080 (ratio 1.78) in a 1000x1000
        // box (ratio 1.0) becomes 1000x562. Otherwise the height is filled: 720x1280 (ratio
        // 0.5625) in that box becomes 562x1000.
        if (videoProportion > screenProportion) {
            lp.width = screenWidth
            lp.height = (screenWidth / videoProportion).toInt()
        } else {
            lp.width = (videoProportion * screenHeight.toFloat()).toInt()
            lp.height = screenHeight
        }
        // Assigning layoutParams back makes the view request a new layout with the changed size.
        activity.findViewById<VideoView>(R.id.mVideoView).layoutParams = lp
        activity.findViewById<ImageView>(R.id.mPlayView).visibility = View.VISIBLE
        activity.findViewById<VideoView>(R.id.mVideoView).requestFocus()
    }
}
