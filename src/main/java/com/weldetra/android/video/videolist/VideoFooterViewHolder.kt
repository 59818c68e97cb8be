/*
 * Holds the feed's footer row. It keeps only its view binding and is built through create, which
 * inflates the layout without attaching it to the parent.
 */
package com.weldetra.android.video.videolist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weldetra.android.prime.databinding.VideoListFooterBinding

/**
* inflate R.layout.video_list_footer
 */
class VideoFooterViewHolder constructor(val binding: VideoListFooterBinding) : VideoFeedAdapter.BaseVideoFeedItemHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): VideoFooterViewHolder {
            return VideoFooterViewHolder(VideoListFooterBinding.inflate(inflater, parent, false))
        }
    }
}
