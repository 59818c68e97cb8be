/*
 * Renders one Insight as a home feed card with a premium or free title, an icon chosen from the
 * insight's icon tag, optional HTML and plain bodies, a source link, and like and share buttons.
 * setData fills every child view, finding each one once through findCachedView, and reattaches
 * click listeners that capture the insight just bound. A like click changes likeCount and liked in
 * place, rebinds, logs and posts InsightUpvoteEvent on Train. The nested InsightViewHolder lets
 * the home feed bind Insight card items through setData.
 */
package com.weldetra.android.ui.home.cards

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.weldetra.android.R
import com.weldetra.android.event.InsightUpvoteEvent
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.roomdb.entity.Insight
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.InsightLinkActivity
import com.weldetra.android.utils.NumberUtil
import com.weldetra.android.utils.PixelUtil
import com.weldetra.log.Blaster

import timber.log.Timber

class InsightCard @JvmOverloads constructor(context: Context,
                                            attrs: AttributeSet? = null
)
  : BaseHomeFeedCard(context, attrs) {

  /**
   * Inflates the item layout into this card itself, then sets 10 dp margins on the left, right and
   * bottom of the params from createLayoutParams.
   */
  init {
    LayoutInflater.from(context).inflate(R.layout.insight_popup_item, this, true)

    val layoutParams = createLayoutParams(context)
    val margin = PixelUtil.dpToPx(10.0f, resources).toInt()
    layoutParams.setMargins(margin, 0, margin, margin)
    this.layoutParams = layoutParams
  }

  /**
   * Created on first use by findCachedView; entries map a view id to its child view and are never
   * removed.
   */
  var viewCache: HashMap<Int, View>? = null
  /**
   * Maps insight icon tags that have a fixed daily log drawable name; other tags are resolved by
   * prefix in setData.
   */
  val iconNamesByTag = mapOf("sleep" to "ic_daily_log_sleep",
    "exercise" to "ic_daily_log_exercise",
    "period" to "ic_daily_log_flow",
    "cm" to "ic_daily_log_cm",
    "stress_level" to "ic_daily_log_stress",
    "ovulation_test" to "ic_daily_log_ovulation",
    "pregnancy_test" to "ic_daily_log_pregnancy",
    "sex" to "ic_daily_log_sex",
    "smoke" to "ic_daily_log_smoke",
    "alcohol" to "ic_daily_log_alcohol")

  fun setData(insight: Insight) {
    insight.run {
    if (isPremium()) {
      findCachedView<RelativeLayout>(R.id.premiumTitleLayout).visibility = View.VISIBLE
      findCachedView<TextView>(R.id.freeTitle).visibility = View.GONE
      findCachedView<TextView>(R.id.premiumTitle).apply {
        text = title
      }
      if (icon.isNullOrEmpty()) {
        findCachedView<ImageView>(R.id.headerImage).visibility = View.GONE
      } else {
        findCachedView<ImageView>(R.id.headerImage).visibility = View.VISIBLE
        findCachedView<ImageView>(R.id.headerImage).apply {

          // Resolution order is known tag, then the "mood_" prefix, then the "symptom_" prefix,
          // else a white circle. For example, "mood_calm" gives "ic_emotion_calm_big", and
          // "symptom_back_pain" loses its 8-character prefix and underscores to give
          // "ic_symptom_backpain_moderate".
          var iconName = "bg_white_circle"

          if (iconNamesByTag.containsKey(icon)) {
            iconName = iconNamesByTag[icon]!!
          } else if (icon!!.startsWith("mood_")) {
            iconName = String.format("ic_emotion_%s_big", icon!!.substring(5))
          } else if (icon!!.startsWith("symptom_")) {
            iconName = String.format("ic_symptom_%s_moderate", icon!!.substring(8).replace("_", ""))
          }

          // The drawable is looked up by name at run time; getIdentifier returns 0 when no
          // drawable has that name.
          setImageResource(
            resources.getIdentifier(iconName, "drawable", context.packageName)
          )
        }
      }
    } else {
      findCachedView<RelativeLayout>(R.id.premiumTitleLayout).visibility = View.GONE
      findCachedView<TextView>(R.id.freeTitle).visibility = View.VISIBLE
      findCachedView<TextView>(R.id.freeTitle).apply {
        text = title
      }
    }

    if (TextUtils.isEmpty(htmlBody)) {
      findCachedView<WebView>(R.id.htmlContent).visibility = View.GONE
    } else {
      findCachedView<WebView>(R.id.htmlContent).visibility = View.VISIBLE
      // The HTML body is rendered from the string itself as UTF-8 text/html, with no base URL.
      findCachedView<WebView>(R.id.htmlContent).loadDataWithBaseURL(null, htmlBody, "text/html", "utf-8", null)
    }

    if (TextUtils.isEmpty(body)) {
      findCachedView<TextView>(R.id.contentText).visibility = View.GONE
    } else {
      findCachedView<TextView>(R.id.contentText).visibility = View.VISIBLE
      findCachedView<TextView>(R.id.contentText).apply {
        text = body
      }
    }

    if (TextUtils.isEmpty(source)) {
      findCachedView<TextView>(R.id.sourceText).visibility = View.GONE
    } else {
      findCachedView<TextView>(R.id.sourceText).visibility = View.VISIBLE
      // The insight_source string is filled with sourceLink, then source, and parsed as HTML to
      // build the label text.
      val sourceText = Html.fromHtml(resources.getString(R.string.insight_source,
        sourceLink, source))
      findCachedView<TextView>(R.id.sourceText).apply {
        text = sourceText
      }
      findCachedView<TextView>(R.id.sourceText).apply {
        // Clicking the source opens sourceLink and passes this insight's type along for the
        // analytics event.
        setOnClickListener(object : OnSingleClickListener() {
          override fun onSingleClick(v: View) {
            openSourceLink(this@InsightCard, sourceLink, type)
          }
        })
      }
    }

    findCachedView<View>(R.id.likeIcon).isSelected = liked
    // A zero count shows empty text rather than "0".
    if (likeCount > 0) {
      findCachedView<TextView>(R.id.likeButton)
        .text = NumberUtil.formatCount(likeCount)
    } else {
      findCachedView<TextView>(R.id.likeButton)
        .text = ""
    }

    // Listeners are set again on each bind so that they capture the insight shown now, not one
    // from an earlier bind of a reused card.
    findCachedView<TextView>(R.id.shareButton).setOnClickListener(object : OnSingleClickListener() {
      override fun onSingleClick(v: View) {
        openInsightDetail(this@InsightCard, this@run)
      }
    })

    val onLikeClickListener = object : OnSingleClickListener() {
      override fun onSingleClick(v: View) {
        handleLikeClick(this@InsightCard, this@run)
      }
    }

    findCachedView<TextView>(R.id.likeButton).setOnClickListener(onLikeClickListener)
    findCachedView<View>(R.id.likeIcon).setOnClickListener(onLikeClickListener)
    }
  }

  private fun handleLikeClick(insightCard: InsightCard, insight: Insight) {
    insightCard.toggleLike(insight)
  }

  /**
   * Changes the insight object in place before flipping liked. A liked insight with likeCount 5
   * becomes unliked with 4, an unliked one with 5 becomes liked with 6, and a count of 0 never
   * goes below zero. The card is then rebound, and InsightUpvoteEvent is posted, the event type
   * that InsightHistoryActivity's onEvent persists.
   */
  private fun toggleLike(insight: Insight) {
    if (insight.liked) {
      if (insight.likeCount > 0) {
        insight.likeCount--
      }
    } else {
      insight.likeCount++
    }

    insight.liked = !insight.liked
    setData(insight)

    Blaster.logEvent("android button clicked - insight like", mapOf(
      "insight_type" to insight.type.toString(),
      "is_like" to (if (insight.liked) 1 else 0).toString()
    ))

    Train.getInstance().post(InsightUpvoteEvent(insight))
  }

  @Suppress("UNCHECKED_CAST")
  fun <T : View> findCachedView(id: Int): T {
    if (viewCache == null) viewCache = hashMapOf()
    return viewCache!!.getOrPut(id, { findViewById<T>(id) }) as T
  }

  override fun createViewHolder(): BaseHomeFeedCard.BaseHomeFeedViewHolder {
    return InsightViewHolder(this)
  }

  class InsightViewHolder(itemView: View) : com.weldetra.android.ui.home.cards.BaseHomeFeedCard.BaseHomeFeedViewHolder(itemView) {
    @JvmField
    val card: InsightCard = itemView as InsightCard

    /**
     * Only card items whose data is an Insight are bound; other data leaves the card as it was.
     */
    override fun bind(cardItem: BaseHomeFeedCard.CardItem, context: Context) {
      with(cardItem.data) {
        when (this) {
          is Insight -> {
            card.setData(this)
          }
        }
      }
    }
  }

  companion object {
    private fun openInsightDetail(insightCard: InsightCard, insight: Insight) {
      val context = insightCard.context
      val activity = insightCard.findActivity(context)
      InsightLinkActivity.start(insight, activity)
    }

    /**
     * Does nothing without an activity or a link. A missing handler only logs at debug level, and
     * the analytics event, with the insight type as insight_id and the url, is sent in either
     * case.
     */
    private fun openSourceLink(insightCard: InsightCard, sourceLink: String?, insightType: Long) {
      val context = insightCard.context
      val activity = insightCard.findActivity(context)
      if (activity != null && sourceLink != null) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(sourceLink))
        try {
          activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
          Timber.d("No handler for this url: $sourceLink")
        }

        val params = HashMap<String, String>()
        params.put("insight_id", insightType.toString())
        params.put("url", sourceLink)
        Blaster.logEvent("button_click_genius_insight_web", params)
      }
    }
  }
}
