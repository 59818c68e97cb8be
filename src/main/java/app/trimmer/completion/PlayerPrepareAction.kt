package app.trimmer.completion

import com.weldetra.android.meditation.audio.service.MediaPlayerAdapter
import com.weldetra.android.meditation.audio.service.PlayerAdapter
import rx.functions.Action0

/**
 * kind 0 loads and prepares the file synchronously; any other value only calls updates().
 */
class PlayerPrepareAction(val adapterLike: MediaPlayerAdapter, val kind: Int) : Action0 {
    override fun call() {
        when (kind) {
            0 -> {
                val adapter = adapterLike

                try {
                    // The data source is set only when both the file id and the player exist;
                    // otherwise prepare still runs on whatever source the player already holds.
                    if (adapter.loadFileId != null && adapter.mMediaPlayer != null) {
                        adapter.mMediaPlayer?.setDataSource(
                            adapter.mContext,
                            adapter.loadFileId!!
                        )
                    }
                } catch (e: Exception) {
                    // Failures are rethrown unchecked with the file id, so the Rx chain reports
                    // them through onError.
                    throw RuntimeException("Failed to open file: " + adapter.loadFileId, e)
                }

                try {
                    adapter.mMediaPlayer?.prepare()
                } catch (e: Exception) {
                    throw RuntimeException("Failed to open file: " + adapter.loadFileId, e)
                }
            }
            else -> {
                val adapter: PlayerAdapter = adapterLike
                adapter.updates()
            }
        }
    }
}
