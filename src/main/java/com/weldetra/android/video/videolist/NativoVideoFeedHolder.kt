/*
 * Wraps a NativoVideoAdsFeed view in a feed row holder, and create builds both from a context for
 * ad rows in the video list.
 */
package com.weldetra.android.video.videolist

import android.content.Context
import com.weldetra.android.video.ads.NativoVideoAdsFeed

class NativoVideoFeedHolder(val adsFeed: NativoVideoAdsFeed) :
  VideoFeedAdapter.BaseVideoFeedItemHolder(adsFeed) {
  companion object {
    fun create(context: Context): NativoVideoFeedHolder {
      return NativoVideoFeedHolder(NativoVideoAdsFeed(context))
    }
  }
}
