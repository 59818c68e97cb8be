/*
 * Feed holder that wraps one loading view as its item view.
 */
package com.weldetra.android.video.dailymotion

import android.view.View
import com.weldetra.android.video.videolist.VideoFeedAdapter

class DailyMotionTopLoadingHolder(val loadingView:View):VideoFeedAdapter.BaseVideoFeedItemHolder(loadingView){
    companion object
}
