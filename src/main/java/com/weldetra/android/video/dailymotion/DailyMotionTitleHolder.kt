/*
 * Feed holder for a title row. It keeps the binding so the adapter can fill its views, and it uses
 * binding.root as the item view.
 */
package com.weldetra.android.video.dailymotion

import com.weldetra.android.prime.databinding.DailyMotionTitleItemBinding
import com.weldetra.android.video.videolist.VideoFeedAdapter

class DailyMotionTitleHolder(val binding: DailyMotionTitleItemBinding) : VideoFeedAdapter.BaseVideoFeedItemHolder(binding.root) {
    companion object
}
