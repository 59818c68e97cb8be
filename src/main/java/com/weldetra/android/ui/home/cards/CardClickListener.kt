/*
 * Handles taps on home feed card controls that need only one object. onClick casts target to the
 * class that the construction-time type expects, then opens a screen, posts an event on the Train
 * bus, writes preferences or dismisses the card. Unlisted type values fall to the video mute
 * branch, which also casts the clicked view to ImageView, so there the listener must be attached
 * to an ImageView.
 */
package com.weldetra.android.ui.home.cards

import android.view.View
import android.widget.ImageView
import com.weldetra.android.R
import com.weldetra.android.event.GoPremiumClickEvent
import com.weldetra.android.event.HomeCardDismissEvent
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prime.healthlib.GlowArticleActivity
import com.weldetra.android.triggerpref.reviewcard.ReviewCardTriggerPref
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.insightv2.InsightV2Activity
import com.weldetra.android.video.events.PlayerMuteEvent
import com.weldetra.log.Blaster

class CardClickListener : View.OnClickListener {
  companion object {
    const val TYPE_PREMIUM = 0
    const val TYPE_ANNOUNCEMENT_CLOSE = 1
    const val TYPE_ARTICLE = 2
    const val TYPE_PERIOD_CONFIRM = 3
    const val TYPE_GROUP = 4
    const val TYPE_INSIGHT = 5
    const val TYPE_PREMIUM_PROMOTION = 6
  }

  private val type: Int
  private val target: Any

  constructor(target: Any, type: Int) {
    this.target = target
    this.type = type
  }

  override fun onClick(v: View?) {
    when (type) {
      TYPE_ARTICLE -> {
        val card = target as ArticleCard
        // Runs only when an Activity is found and the card has an article; otherwise the click
        // does nothing.
        card.findActivity(card.context)?.let {
          card.article?.run {
            val prefs = LocalUserPrefs(it)
            val addedDate = UserPrefs.get(it).createdDate
            // Passes today and the user's created date to the premium trigger record for article
            // views, then flags the article as read for the review card trigger.
            prefs.addDateIfIntervalPassed(
                "premium_trigger_last_view_article_date",
                SimpleDate.now(), addedDate)

            ReviewCardTriggerPref.articleRead = true
            if (type == 1) {
              GlowArticleActivity.start(it, topicId, "home article card")
            } else {
              NativeNavigatorUtil.openTopic(it, topicId)
            }

            val map = hashMapOf(
                "topic_id" to topicId.toString(),
                "page_source" to card.pageSource)
            Blaster.e("button_click_home_article_card_read_more", map)
          }
        }
      }

      TYPE_PREMIUM -> {
        val holder = target as DailyLogBarCard.PremiumViewHolder
        Train.getInstance().post(GoPremiumClickEvent(
            "daily tab", "general"))
        Blaster.e("button_click_home_today_go_premium", null)
        holder.binding.logRipple.showAnimation = false
      }

      TYPE_PREMIUM_PROMOTION -> {
        val data = target as PremiumPromotionCard.PremiumPromotionData
        // A null page source or feature tag becomes an empty string in the event.
        Train.getInstance().post(GoPremiumClickEvent(data.pageSource ?: "", data.featureTag ?: ""))
        Blaster.e(data.logging, null)
      }

      TYPE_ANNOUNCEMENT_CLOSE -> {
        val card = target as AnnouncementBar
        Blaster.c("button_click_home_announcement_close",
            "ads_id", card.adId,
            "location", "floating_bar")
        // Saves the close time in epoch milliseconds before dismissing the bar.
        card.prefs.putLong("com.weldetra.android.last_time_close_announcement", System.currentTimeMillis())
        card.dismissCard()
      }

      TYPE_GROUP -> {
        val card = target as GroupCard
        // Without a group id, the tap neither navigates nor logs.
        card.groupId?.let {
          NativeNavigatorUtil.openGroup(card.context, it)

          val map = hashMapOf(
              "group_id" to it.toString(),
              "page_source" to card.pageSource)
          Blaster.e("button_click_home_group_card_read_more", map)
        }
      }

      TYPE_INSIGHT -> {
        val card = target as InsightEntryCard
        card.run {
          context.startActivity(InsightV2Activity.createIntent(
              context, null, "analysis_tab"))
          Blaster.e("button_click_analysis_tab_insight", null)
        }
      }

      TYPE_PERIOD_CONFIRM -> {
        (target as ConfirmPeriodCard).apply {
          // Handles the "no" answer in three steps: it saves today as the ask-later date, hides
          // the card at once and posts a dismiss event for the confirm-period item.
          prefs.putString("ask_me_late_date", SimpleDate.now().toString())
          visibility = View.GONE
          Blaster.e("button_click_home_period_confirmation_card_no", null)

          Train.getInstance().post(HomeCardDismissEvent(SimpleDate.now(),
              BaseHomeFeedCard.CardItem.create(
                  CardType.CONFIRM_PERIOD, "no data")))
        }
      }

      else -> {
        val vh = target as VideoCard.VideoCardViewHolder

        val muted = vh.player?.toggleMute()
        val ivMute = v as ImageView

        // The result of toggleMute picks the icon: false shows the unmute icon, while true or a
        // missing player shows the mute icon.
        val btnResId =
          if (muted == false) R.drawable.ic_unmute
          else R.drawable.ic_mute
        ivMute.setImageResource(btnResId)

        // The mute event is posted for either state but skipped when there is no player; only
        // muting is logged.
        muted?.let {
          Train.getInstance()
              .post(PlayerMuteEvent(it, vh.video.id))
        }
        if (muted == true) {
          Blaster.b("button_click_ugc_video_mute",
              "topic_id", vh.video.id.toString())
        }
      }
    }
  }
}
