package com.weldetra.android.video.videolist

import com.weldetra.android.prime.databinding.VideoListFooterBinding

/**
* inflate R.layout.video_list_footer
 */
class VideoFooterViewHolder constructor(val binding: VideoListFooterBinding) : VideoFeedAdapter.BaseVideoFeedItemHolder(binding.root) {

    /**
     * Empty companion.
     */
    companion object
}
