package com.weldetra.android.video.videopost

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.prime.R
import com.weldetra.android.video.prefs.VideoPrefs
import com.weldetra.android.video.rest.Channel
import com.weldetra.android.video.videoeditor.PickVideoActivity
import com.weldetra.android.video.videoeditor.melrero.MelreRoActivity
import com.weldetra.log.Blaster
import com.google.gson.Gson

/**
 * Choose channel for our post. The channel is maintained by [MelreRoActivity]
 * This activity replace next button in [MelreRoActivity] as pick video for post
 * and notify the listener after video is chosen.
 * If [VideoChooseListener] is set, [VideoChooseListener.onVideoChosen] or [VideoChooseListener.onCanceled] is called.
 * Intent like [NativeNavigatorUtil#openCreatePhotoTopic] will be send and we finish this activity otherwise.
 */
class MelreRoForPostActivity : MelreRoActivity() {
    var channels: List<Channel> = emptyList()
    /**
     * Clears the static listener so a later screen does not get a stale callback.
     */
    override fun cancel() {
        chooseListener?.onCanceled()
        chooseListener = null
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun getNextButtonText() = R.string.next

    /**
     * Channels are saved as the latest picks before the video is chosen, so a cancel in the picker
     * still keeps them.
     */
    override fun finishWithChannels(channels: List<Channel>) {
        VideoPrefs(this).saveLatestChannels(channels)
        this.channels = channels
        startActivityForResult(
            Intent(this, PickVideoActivity::class.java),
            1001
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, or null data, leaves this activity open on the channel list.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            if (data != null) {
                val pageSource = intent.getStringExtra("key.page.source")
                val filepath = data.getStringExtra("VideoTrimmerActivity.videoPath")
                val thumbnailPath = data.getStringExtra("VideoTrimmerActivity.coverPath")
                val lengthMs = data.getLongExtra("VideoTrimmerActivity.lengthMS", 0)
                val listener = chooseListener
                // Without a listener the post screen is opened directly; with one, the caller gets
                // the result instead.
                if (listener == null) {
                    NativeNavigatorUtil.openCreatePhotoTopic(
                        this,
                        channels,
                        filepath,
                        thumbnailPath,
                        pageSource
                    )
                } else {
                    // When either path is missing the listener is told of a cancel instead; either
                    // way it is cleared and the activity finishes.
                    if (filepath != null && thumbnailPath != null) {
                        listener.onVideoChosen(filepath, thumbnailPath, channels)
                    } else {
                        listener.onCanceled()
                    }
                    chooseListener = null
                }
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Blaster.b("page_impression_add_vlog_channel",
                "page_source", intent.getStringExtra("key.page.source"))
    }
    companion object {
        /**
         * Static, so it outlives the activity; both exits clear it after use.
         */
        var chooseListener: VideoChooseListener? = null
        fun newIntent(context: Context, tag: String?, pageSource: String?): Intent {
            return Intent(context, MelreRoForPostActivity::class.java).apply {
                // A null or empty tag preselects no channel, though the raw tag is still put as an
                // extra.
                if (!TextUtils.isEmpty(tag)){
                    val channel = Gson().toJson(listOf(Channel().apply { name =tag!! }))
                    putExtra("key.selected.channels", channel)
                }
                putExtra("key.video.tag", tag)
                putExtra("key.page.source", pageSource)
            }
        }
    }

    interface VideoChooseListener {
        fun onVideoChosen(filepath: String, thumbnailPath: String?, channels: List<Channel>)
        fun onCanceled()
    }
}
