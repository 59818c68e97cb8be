/*
 * Reacts to a MediaPlayer finishing, according to kindField. Kind 0 marks the MediaPlayerAdapter
 * paused and sends its metadata to the listener again. Any other kind seeks the trimmer's
 * VideoView back to the start of the trim range.
 */
package app.trimmer.completion

import android.media.MediaPlayer
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.VideoView
import com.weldetra.android.prima.meditation.audio.service.MediaPlayerAdapter
import com.weldetra.android.prime.R
import com.weldetra.android.video.videoeditor.trimmer.VideoTrimmerActivity
import timber.log.Timber

class MediaCompletionListener(val target: Any, val kindField: Int) :
    MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        when (kindField) {
            0 -> {
                val adapter = target as MediaPlayerAdapter
                Timber.d("MediaPlayer: MediaPlayerAdapter->OnCompletion")

                adapter.setNewState(PlaybackStateCompat.STATE_PAUSED, true)

                adapter.listener.onMetadataChanged(adapter.metadata)
                Unit
            }
            else -> {
                val activity = target as VideoTrimmerActivity
                val range = activity.viewModel.trimRangeData.value
                // With no trim range set yet, the video seeks to 0 ms.
                val startMs = range?.startMs ?: 0
                activity.findViewById<VideoView>(R.id.mVideoView)
                    .seekTo(startMs)
            }
        }
    }
}
