/*
 * Hides the trimmer's loading view when its media player reports an error, and logs the what code.
 */
package app.trimmer.listeners

import android.media.MediaPlayer
import android.view.View
import android.widget.RelativeLayout
import com.weldetra.android.prime.R
import com.weldetra.android.video.videoeditor.trimmer.VideoTrimmerActivity
import timber.log.Timber

class VideoTrimmerErrorListener(
    private val activity: VideoTrimmerActivity,
) : MediaPlayer.OnErrorListener {

    override fun onError(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        activity.findViewById<RelativeLayout>(R.id.loadingView)!!.visibility = View.GONE
        val argsArray = arrayOfNulls<Any>(0)
        Timber.d("Something went wrong reason : " + what, *argsArray)
        // Returning false tells MediaPlayer that the error was not handled, so it goes on to call
        // any completion listener.
        return false
    }
}
