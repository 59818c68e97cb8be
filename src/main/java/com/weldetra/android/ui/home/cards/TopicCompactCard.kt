/*
 * Compact home card for a topic. The anonymous ContentCardImpl handed to ContentCompatCard opens
 * the topic by contentId and logs the same read-more event as TopicCard, using the given page
 * source. init injects dependencies, then applies the compact layout.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.util.AttributeSet
import com.weldetra.android.base.GlowApplication
import com.weldetra.android.data.HomeContentFeedData
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.log.Blaster

class TopicCompactCard (context: Context, attrs: AttributeSet?) :
  ContentCompatCard(object : ContentCompatCard.ContentCardImpl {
    override fun onContentClick(data: HomeContentFeedData, pageSource: String) {
      NativeNavigatorUtil.openTopic(context, data.contentId)
      Blaster.logEvent("button_click_home_topic_card_read_more", "topic_id", data.contentId.toString(),
        "page_source", pageSource)
    }
  }, context, attrs) {
  init {
    GlowApplication.inject(context, this)
    applyCompactLayout()
  }
}
