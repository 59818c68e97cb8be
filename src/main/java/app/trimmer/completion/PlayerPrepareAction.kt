package app.trimmer.completion

import com.weldetra.android.prima.meditation.audio.service.MediaPlayerAdapter
import rx.functions.Action0

/**
 * kind 0 loads and prepares the file synchronously; any other value only calls play().
 */
class PlayerPrepareAction(val adapterLike: MediaPlayerAdapter, val kind: Int) : Action0 {
    override fun call() {
        when (kind) {
            0 -> {
                try {
                    // The data source is set only when both the uri and the player exist;
                    // otherwise prepare still runs on whatever source the player already holds.
                    if (adapterLike.currentUri != null && adapterLike.mediaPlayer != null) {
                        adapterLike.mediaPlayer?.setDataSource(
                            adapterLike.applicationContext,
                            adapterLike.currentUri!!
                        )
                    }
                } catch (e: Exception) {
                    // Failures are rethrown unchecked with the uri, so the Rx chain reports
                    // them through onError.
                    throw RuntimeException("Failed to open file: " + adapterLike.currentUri, e)
                }

                try {
                    adapterLike.mediaPlayer?.prepare()
                } catch (e: Exception) {
                    throw RuntimeException("Failed to open file: " + adapterLike.currentUri, e)
                }
            }
            else -> {
                adapterLike.play()
            }
        }
    }
}
