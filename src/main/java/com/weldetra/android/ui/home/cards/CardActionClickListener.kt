/*
 * Routes taps on home and analysis-tab card controls to a screen launch, a Blaster log entry and
 * sometimes a preference write, choosing the branch by the integer type fixed at construction.
 * Each listener holds one type plus two untyped objects, target and payload, which onClick casts
 * to the classes that type expects. The pairing differs per branch: the period confirmation
 * branch, for example, takes the card as target and a Context as payload. Any type not matched,
 * including unknown values, falls through to the section footer branch, and an object of the wrong
 * class in any branch raises a ClassCastException on click.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.facebook.react.bridge.Arguments
import com.weldetra.android.data.AnnounceItem
import com.weldetra.android.freeway.rn.RNShellActivity
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.link.LinkDispatcher
import com.weldetra.android.prime.ad.bean.SponsorAd
import com.weldetra.android.prime.community.PollOption
import com.weldetra.android.triggerpref.reviewcard.ReviewCardTriggerPref
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.DailyLogActivity
import com.weldetra.android.ui.editor.PeriodTrackerActivity
import com.weldetra.android.ui.insight.SummaryActivity
import com.weldetra.android.ui.insightv2.InsightV2Activity
import com.weldetra.android.ui.insightv2.card.BaseCard
import com.weldetra.android.ui.report.CycleStageReportListActivity
import com.weldetra.log.Blaster
import java.util.concurrent.TimeUnit

class CardActionClickListener : View.OnClickListener {
  companion object {
    const val TYPE_DAILY_LOG = 0
    const val TYPE_DAILY_LOG_ITEM = 1
    const val TYPE_GO_PREMIUM_LUCKY_SPIN = 2
    const val TYPE_ANNOUNCEMENT_GO = 3
    const val TYPE_PERIOD_CONFIRM_YES = 4
    const val TYPE_CYCLE_STAGE = 5
    const val TYPE_GLOW_AD = 6
    const val TYPE_INSIGHT = 7
    const val TYPE_PARTNER_RECAP = 8
    const val TYPE_POLL_CARD = 9
  }

  private val type: Int
  private val target: Any
  private val payload: Any

  /**
   * Takes the view holder first, while the second constructor takes payload first, so the same two
   * arguments land in different fields depending on which overload is called.
   */
  constructor(target: DailyLogBarCard.BaseDailyLogItemVH, payload: Any, type: Int) {
    this.type = type
    this.target = target
    this.payload = payload
  }

  constructor(payload: Any, target: Any, type: Int) {
    this.type = type
    this.payload = payload
    this.target = target
  }

  override fun onClick(v: View?) {
    when (type) {
      TYPE_INSIGHT -> {
        val card = payload as InsightEntryCard
        // Only the first element is used, as the card type to open with; an empty list throws on
        // click.
        val types = target as List<*>
        card.run {
          context.startActivity(InsightV2Activity.createIntent(
              context, types[0] as BaseCard.CardType, "analysis_tab"))
          Blaster.e("button_click_analysis_tab_insight", null)
        }
      }

      TYPE_PARTNER_RECAP -> {
        (payload as PartnerRecapCard).run {
          Blaster.e("button_click_home_partner_card_view_recap", null)
          context.startActivity(SummaryActivity.createIntent(
              context, target as SimpleDate, true))
        }
      }

      TYPE_GLOW_AD -> {
        val card = payload as GlowAdCard
        val ad = target as SponsorAd
        card.context.startActivity(
            LinkDispatcher.createLinkIntentWithLog(card.context,
                Uri.parse(ad.androidLink), true, null))
        Blaster.b("button_click_ads_did_click_ad", "adset_id", ad.id)
      }

      TYPE_GO_PREMIUM_LUCKY_SPIN -> {
        val viewHolder = target as DailyLogBarCard.LuckySpinViewHolder
        val card = payload as DailyLogBarCard
        Blaster.e("button_click_home_lucky_spin", null)
        RNShellActivity.start(viewHolder.binding.root.context, "/offers/lucky_spin?page_source=home_floating_button", Arguments.createMap(),
            Arguments.createMap())
        // Swaps the lucky spin slot for the premium one and rebinds the whole log list, so the
        // adapter picks up both flags.
        card.apply {
          luckySpinShown = false
          premiumShown = true
          binding.logList.adapter?.notifyDataSetChanged()
          // Snoozes the floating button: the stored time is now plus 86,400,000 ms, one day ahead.
          localUserPrefs3.putLong("com.weldetra.android.show_home_lucky_spin_button_time",
              System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1))
        }
      }

      TYPE_DAILY_LOG -> {
        val card = payload as DailyLogBarCard
        val viewHolder = target as DailyLogBarCard.LogViewHolder
        val context = card.context
        // Nothing opens when no Activity can be found for the card's context, since
        // startActivityForResult is an Activity method; the result comes back to that Activity
        // under request code 800.
        card.findActivity(context)?.let {
          it.startActivityForResult(DailyLogActivity.createIntent(
              it, viewHolder.source, SimpleDate.now()), 800)
        }
      }

      TYPE_DAILY_LOG_ITEM -> {
        // Log items take no action on click
        target as DailyLogBarCard.LogViewHolder
      }

      TYPE_PERIOD_CONFIRM_YES -> {
        val card = target as ConfirmPeriodCard
        val context = payload as Context
        context.startActivity(PeriodTrackerActivity.createIntent(context,
            "confirm_period"))
        // Records a period count of 1 and flags a period update for the review card trigger, after
        // the tracker screen has been launched.
        card.prefs.putInt("period_count", 1)
        ReviewCardTriggerPref.periodUpdated = true
        Blaster.e("button_click_home_period_confirmation_card_yes", null)
      }

      TYPE_ANNOUNCEMENT_GO -> {
        val card = payload as AnnouncementBar
        val announcement = target as AnnounceItem
        // The context is nullable here; when it is null, neither the log entry nor the link launch
        // happens.
        card.context?.apply {
          Blaster.c("button_click_home_announcement_go",
              "ads_id", card.adId,
              "location", "floating_bar")

          LinkDispatcher.createLinkIntentWithLog(
              this, Uri.parse(announcement.link), true, null)
              .let { startActivity(it) }
        }
      }

      TYPE_CYCLE_STAGE -> {
        (target as CycleStageEntryCard).run {
          val context = payload as Context
          val intent = Intent(context, CycleStageReportListActivity::class.java)
          intent.putExtra("com.weldetra.android.page_source", "analysis tab")
          context.startActivity(intent)
          Blaster.e("button_click_analysis_tab_cycle_stage_report", null)

          // Clears the stored new-label flag and hides the label at once, so it disappears from
          // this view without waiting for a rebind.
          prefs.clearCycleStageReportNewLabel()
          binding.newLabel.visibility = View.GONE
        }
      }

      TYPE_POLL_CARD -> {
        val productVH = payload as PollProductCard.ProductVH
        val option = target as PollOption
        // After the topic has been voted on, a tap opens the option's product page, built from its
        // goods uuid; before voting, it opens the poll results screen. Both paths log the same
        // topic, group and page source fields.
        if (productVH.topic.isVoted) {
          val uri = Uri.parse("http://shop.example/daily_essential/products/${option.goods.uuid}")
          productVH.context.startActivity(
              LinkDispatcher.createLinkIntentWithLog(productVH.context, uri, true, null))
          Blaster.d("button_click_product_recommend_poll_view_product_after_voted",
              "topic_id", productVH.topic.id.toString(),
              "group_id", productVH.topic.groupId.toString(),
              "page_source", "home_feed")
        } else {
          NativeNavigatorUtil.openTopicPollResults(productVH.context, productVH.topic.id, false)
          Blaster.d("button_click_product_recommend_poll_card",
              "topic_id", productVH.topic.id.toString(),
              "group_id", productVH.topic.groupId.toString(),
              "page_source", "home_feed")
        }
      }

      else -> {
        val card = payload as SectionFooter
        val data = target as SectionFooter.SectionFooterData

        card.context.apply {
          LinkDispatcher.createLinkIntentWithLog(card.context,
              Uri.parse(data.actionUrl), true, null)
              .let { startActivity(it) }
        }
      }
    }
  }
}
