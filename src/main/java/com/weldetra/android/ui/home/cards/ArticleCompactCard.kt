/*
 * Builds a compact home feed card for article content by handing ContentCompatCard a click handler
 * and then adjusting the tag views after the base binding. On a click, the handler records a date
 * in local prefs and sets the review-card article flag. It then opens either GlowArticleActivity
 * or a native topic screen, depending on isAlc, and logs the click along with its page source.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.weldetra.android.R
import com.weldetra.android.base.GlowApplication
import com.weldetra.android.data.HomeContentFeedData
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prime.healthlib.GlowArticleActivity
import com.weldetra.android.triggerpref.reviewcard.ReviewCardTriggerPref
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.log.Blaster

class ArticleCompactCard(context: Context, attrs: AttributeSet?) : ContentCompatCard(
    object : ContentCompatCard.ContentCardImpl {
        override fun onContentClick(data: HomeContentFeedData, pageSource: String) {
            val topicId = data.topicId
            val isAlc = data.isAlc
            val contentId = data.contentId
            LocalUserPrefs(context).addDateIfIntervalPassed(
                "premium_trigger_last_view_article_date",
                SimpleDate.now(),
                UserPrefs.getInstance(context).createdDate
            )
            // This flag is set before the activity check, so it is set even when the click then
            // returns without opening anything.
            ReviewCardTriggerPref.articleRead = true

            // If the context is not a BaseActivity, the click stops here, with no navigation and
            // no event logged.
            val activity = (context as? BaseActivity) ?: return
            if (isAlc) {
                GlowArticleActivity.start(activity, topicId, "home article card")
            } else {
                NativeNavigatorUtil.openTopic(activity, topicId)
            }

            Blaster.logEvent(
                "button_click_home_article_card_read_more",
                hashMapOf(
                    "topic_id" to topicId.toString(),
                    "page_source" to pageSource
                )
            )
        }
    },
    context,
    attrs
) {
    init {
        // Injection runs before applyCompactLayout, so anything injected is already in place when
        // the layout is adjusted.
        GlowApplication.inject(context, this)
        applyCompactLayout()
    }

    override fun bindData(data: HomeContentFeedData, pageSource: String) {
        // The base binding runs first, and the tag, label and streak settings below then apply on
        // top of it.
        super.bindData(data, pageSource)
        binding.cardTagLabel.visibility = View.VISIBLE
        binding.tagText.visibility = View.VISIBLE
        binding.tagText.text = "Brightside Reading Room"
        binding.cardTagLabel.setActualImageResource(R.drawable.home_feed_article_icon)
        binding.streakLabel.visibility = View.VISIBLE
    }
}
