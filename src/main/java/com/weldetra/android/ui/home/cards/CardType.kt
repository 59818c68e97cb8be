/*
 * Maps each kind of home feed card to the code that builds its view and view holder. Each enum
 * constant overrides the abstract createViewHolder with its own body, so a caller picks a constant
 * and gets a BaseHomeFeedViewHolder without knowing the concrete card class. A constant does one
 * of three things: it builds a card view and wraps it in a nested holder class, it asks the card
 * to create its own holder, or it builds a plain TextView in code. Only INSIGHT_LOG_MORE reads the
 * parent argument; the rest ignore it.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.ui.home.cards.charts.BBTOverlayView
import com.weldetra.android.ui.home.cards.charts.CycleAndBBTChartView
import com.weldetra.android.ui.home.cards.charts.OpkChartView
import com.weldetra.android.ui.home.cards.charts.PatternChartView
import com.weldetra.android.ui.home.resource.ArticleTabFragment
import com.weldetra.android.R
import com.weldetra.android.ui.home.tutorial.TutorialCard
import com.weldetra.android.ui.insight.InsightPopup
import com.weldetra.android.ui.homeredesign.DateHeaderViewHolder
import com.weldetra.android.ui.insightv2.HealthTipActivity

/**
 * Every new constant needs a createViewHolder body, because the function is abstract and the
 * compiler rejects a constant without one. The expression-bodied overrides return the narrower
 * holder type, which Kotlin accepts as a covariant override of the declared return type.
 */
enum class CardType {
  HOME_TOP_CARD {
    // The card builds its own holder through createViewHolder instead of being passed to a holder
    // constructor, as HOME_TOP_CARD and several later constants do.
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      HomeTopCard(context).createViewHolder()
  },
  DATE_TEXT {
    override fun createViewHolder(context: Context, parent: ViewGroup): BaseHomeFeedCard.BaseHomeFeedViewHolder {
      // The holder receives a fresh ComposeView with no content set here, so whatever it displays
      // comes from DateHeaderViewHolder.
      return DateHeaderViewHolder(ComposeView(context))
    }
  },
  SECTION_HEADER {
    override fun createViewHolder(context: Context, parent: ViewGroup): BaseHomeFeedCard.BaseHomeFeedViewHolder {
      // The header view is created in code, not inflated: black bold sans-serif text at 14sp with
      // equal padding on all four sides.
      return ArticleTabFragment.SectionHeaderViewHolder(TextView(context).apply {
        setTextColor(Color.BLACK)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTypeface(Typeface.create("sans-serif", Typeface.BOLD))
        // The converted value is truncated by toInt, so a result of 32.5 gives 32px on every side.
        val padding = PixelUtils.dpToPx(16, context.resources).toInt()
        setPadding(padding, padding, padding, padding)
      })
    }
  },
  GRADIENT_SECTION_HEADER {
    // Passing null for the AttributeSet, as most constants below do, builds the card with no XML
    // attributes.
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      GradientSectionHeader.GradientSectionHeaderVH(GradientSectionHeader(context, null))
  },
  SECTION_FOOTER {
    override fun createViewHolder(context: Context, parent: ViewGroup): BaseHomeFeedCard.BaseHomeFeedViewHolder {
      return SectionFooter.SectionFooterDataVH(
        SectionFooter(context, null)
      )
    }
  },
  DAILY_LOG {
    override fun createViewHolder(context: Context, parent: ViewGroup): BaseHomeFeedCard.BaseHomeFeedViewHolder {
      return DailyLogBarCard(context, null).createViewHolder()
    }
  },
  AD {
    override fun createViewHolder(context: Context, parent: ViewGroup): BaseHomeFeedCard.BaseHomeFeedViewHolder {
      return GlowAdCard.AdViewHolder(GlowAdCard(context, null))
    }
  },
  ARTICLE {
    override fun createViewHolder(context: Context, parent: ViewGroup): BaseHomeFeedCard.BaseHomeFeedViewHolder {
      return ArticleCard.ArticleViewHolder(ArticleCard(context, null))
    }
  },
  /**
   * ARTICLE_COMPACT and TOPIC_COMPACT share ContentCompatCardViewHolder and differ only in the
   * card view passed to it.
   */
  ARTICLE_COMPACT {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      ContentCompatCard.ContentCompatCardViewHolder(ArticleCompactCard(context, null))
  },
  POLL {
    override fun createViewHolder(context: Context, parent: ViewGroup): BaseHomeFeedCard.BaseHomeFeedViewHolder {
      return PollCard.PollViewHolder(PollCard(context, null))
    }
  },
  POLL_PRODUCT {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      PollProductCard.PollProductCardViewHolder(PollProductCard(context))
  },
  TOPIC {
    override fun createViewHolder(context: Context, parent: ViewGroup): BaseHomeFeedCard.BaseHomeFeedViewHolder {
      return TopicCard.TopicViewHolder(TopicCard(context, null))
    }
  },
  TOPIC_COMPACT {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      ContentCompatCard.ContentCompatCardViewHolder(TopicCompactCard(context, null))
  },
  GROUP {
    override fun createViewHolder(context: Context, parent: ViewGroup): BaseHomeFeedCard.BaseHomeFeedViewHolder {
      return GroupCard.GroupViewHolder(GroupCard(context, null))
    }
  },
  VIDEO {
    override fun createViewHolder(context: Context, parent: ViewGroup): BaseHomeFeedCard.BaseHomeFeedViewHolder {
      // VideoCardViewHolder takes the card's binding as well as the card, so both must come from
      // this same VideoCard instance.
      val card = VideoCard(context, null)
      return VideoCard.VideoCardViewHolder(card.binding, card)
    }
  },
  DAILY_MOTION {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      DailyMotionCard.DailyMotionViewHolder(DailyMotionCard(context, null))
  },
  ANNOUNCEMENT_BAR {
    override fun createViewHolder(context: Context, parent: ViewGroup): BaseHomeFeedCard.BaseHomeFeedViewHolder {
      return AnnouncementBar.AnnounceViewHolder(AnnouncementBar(context, null))
    }
  },
  CONFIRM_PERIOD {
    override fun createViewHolder(context: Context, parent: ViewGroup): BaseHomeFeedCard.BaseHomeFeedViewHolder {
      return ConfirmPeriodCard.ConfirmPeriodViewHolder(ConfirmPeriodCard(context, null))
    }
  },
  PERIOD_RESTART_CARD {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      PeriodRestartCard.PeriodRestartViewHolder(PeriodRestartCard(context, null))
  },
  PARTNER_LOG_CARD {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      PartnerRecapCard(context, null).createViewHolder()
  },
  REMINDER_CARD {
    override fun createViewHolder(context: Context, parent: ViewGroup): BaseHomeFeedCard.BaseHomeFeedViewHolder {
      return ReminderCard(context, null).createViewHolder()
    }
  },
  BABY_REGISTRY_CARD {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      DorreNexCard(context, null).createViewHolder()
  },
  NURTURE_DOWNLOAD_CARD {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      NurtureDownloadCard(context, null).createViewHolder()
  },
  ARTICLE_CATEGORY {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      ArticleCategoryCard.CategoryViewHolder(ArticleCategoryCard(context, null))
  },
  BBT_CHART {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      CycleAndBBTChartView(context).createViewHolder()
  },
  BBT_OVERLAY {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      BBTOverlayView(context, null).createViewHolder()
  },
  OPK_CHART {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      OpkChartView.OpkChartViewHolder(OpkChartView(context, null))
  },
  PATTERN_CHART {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      PatternChartView(context).createViewHolder()
  },
  /**
   * INSIGHT_ADS, DFP_ADS and DFP_ADS_COMPACT all use BaseDFPAdsViewHolder and differ only in the
   * ad card class they construct.
   */
  INSIGHT_ADS {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      BaseDFPAdsViewHolder(InsightAdCard(context))
  },
  INSIGHT_ENTRY {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      InsightEntryCard(context, null).createViewHolder()
  },
  INSIGHT_HEALTH_TIP {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      HealthTipCard.InsightViewHolder(HealthTipCard(context, null))
  },
  INSIGHT_HEALTH_TIP_DATE {
    // This view is set up the same way as INSIGHT_DATE but goes to HealthTipActivity's holder, so
    // a style change in one is not mirrored in the other.
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      HealthTipActivity.InsightDateHolder(TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        isAllCaps = true
        // One dp is converted and truncated before it is scaled, so each side is a whole-pixel
        // multiple: if dpToPx(1) returns 2.0, the padding is 32px left and right, 8px top and 32px
        // bottom, and a result of 1.5 truncates to 1, giving 16, 4, 16 and 16px.
        val padding = PixelUtils.dpToPx(1, context.resources).toInt()
        setPadding(padding * 16, padding * 4, padding * 16, padding * 16)
      })
  },
  PREMIUM_PROMOTION {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      PremiumPromotionCard.PremiumPromotionHolder(PremiumPromotionCard(context, null))
  },
  MEDITATION {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      MeditationCard.MeditationHolder(MeditationCard(context, null))
  },
  VIDEO_CONTEST {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      VideoContestCard.VideoContestViewHolder(VideoContestCard(context, null))
  },
  DFP_ADS {
    override fun createViewHolder(context: Context, parent: ViewGroup): BaseHomeFeedCard.BaseHomeFeedViewHolder {
      return BaseDFPAdsViewHolder(GlowDFPAdsCard(context))
    }
  },
  DFP_ADS_COMPACT {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      BaseDFPAdsViewHolder(GlowDFPAdsCompactCard(context))
  },
  CYCLE_ANALYSIS {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      CycleAnalysisEntryCard(context, null).createViewHolder()
  },
  CYCLE_ANALYSIS_AND_CYCLE_CHART {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      CycleAnalysisAndCycleChartEntryCard(context, null).createViewHolder()
  },
  CYCLE_STAGE_REPORT {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      CycleStageEntryCard(context, null).createViewHolder()
  },
  DAILY_LOG_AND_PREMIUM {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      DailyLogCard(context, null).createViewHolder()
  },
  TUTORIAL {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      TutorialCard.TutorialCardViewHolder(TutorialCard(context, null, 0))
  },
  INSIGHT {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      InsightCard(context).createViewHolder()
  },
  INSIGHT_DATE {
    // The insight popup's date labels: medium-weight all-caps 14sp, colored by the holder.
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      InsightPopup.InsightDateHolder(TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        isAllCaps = true
        // This uses the same truncate-then-multiply padding as INSIGHT_HEALTH_TIP_DATE.
        val padding = PixelUtils.dpToPx(1, context.resources).toInt()
        setPadding(padding * 16, padding * 4, padding * 16, padding * 16)
      })
  },
  INSIGHT_SAMPLE {
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      InsightSampleCard(context).createViewHolder()
  },
  INSIGHT_LOG_MORE {
    // The layout is inflated against parent with attachToRoot false, so its root gets layout
    // params suited to parent while the RecyclerView itself adds the view.
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      InsightPopup.InsightLogMoreHolder(
        LayoutInflater.from(context).inflate(R.layout.insight_log_more, parent, false))
  },
  INSIGHT_HAS_MORE {
    // A bare TextView with 16dp padding on each side; its text size, color and typeface stay at
    // TextView defaults here.
    override fun createViewHolder(context: Context, parent: ViewGroup) =
      InsightPopup.InsightHasMoreHolder(TextView(context).apply {
        val padding = PixelUtils.dpToPx(16, context.resources).toInt()
        setPadding(padding, padding, padding, padding)
      })
  };

  // Builds the card view for this type and wraps it in its view holder
  abstract fun createViewHolder(context: Context, parent: ViewGroup): BaseHomeFeedCard.BaseHomeFeedViewHolder
}
