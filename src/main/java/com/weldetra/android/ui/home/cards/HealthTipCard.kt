/*
 * Renders one Insight as a home feed card with a title, an icon chosen from its icon key, a "new"
 * label, optional HTML, plain body and source link, and like and share controls. setData fills
 * every view from the Insight and installs its click listeners. The like listener changes the
 * Insight's liked flag and count, calls setData again to redraw, and then reports the change.
 * InsightViewHolder passes the feed item's Insight data to setData.
 */
package com.weldetra.android.ui.home.cards

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.weldetra.android.R
import com.weldetra.android.databinding.CardInsightHealthTipBinding
import com.weldetra.android.event.InsightUpvoteEvent
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.roomdb.entity.Insight
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.InsightLinkActivity
import com.weldetra.android.utils.NumberUtil
import com.weldetra.android.utils.PixelUtil
import com.weldetra.log.Blaster

import java.util.HashMap

import timber.log.Timber

class HealthTipCard(context: Context, attrs: AttributeSet?) : BaseHomeFeedCard(context, attrs) {
    /**
     * Exact icon keys are checked after the two stress keys and before the prefix rules, so "sex"
     * matches here while a longer key such as "sex_protected" falls to the startsWith branch.
     */
    val iconResIds: Map<String, Int> = mapOf(
        "sleep" to R.drawable.ic_daily_log_sleep,
        "exercise" to R.drawable.ic_daily_log_exercise,
        "period" to R.drawable.ic_daily_log_flow,
        "spotting" to R.drawable.ic_daily_log_spotting,
        "cm" to R.drawable.ic_daily_log_cm,
        "symptom" to R.drawable.ic_daily_log_symptoms,
        "moods" to R.drawable.ic_daily_log_moods,
        "ovulation_test" to R.drawable.ic_daily_log_ovulation,
        "pregnancy_test" to R.drawable.ic_daily_log_pregnancy,
        "sex" to R.drawable.ic_daily_log_sex,
        "orgasm" to R.drawable.logitem_sex_female_orgasm_yes,
        "smoke" to R.drawable.ic_daily_log_smoke,
        "alcohol" to R.drawable.ic_daily_log_alcohol,
        "bbt" to R.drawable.ic_daily_log_bbt,
        "weight" to R.drawable.ic_daily_log_weight,
    )
    /**
     * The binding is inflated and attached to this card before the init block runs, because
     * property initializers and init run in declaration order.
     */
    val binding: CardInsightHealthTipBinding = CardInsightHealthTipBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val layoutParams = buildLayoutParams(context)
        // The 16dp margin is applied to the left, right and bottom only, so cards stacked in the
        // feed are spaced by their bottom margins.
        val margin = PixelUtil.dpToPx(16f, resources).toInt()
        layoutParams.setMargins(margin, 0, margin, margin)
        setLayoutParams(layoutParams)
        binding.divider.visibility = View.GONE
        radius = PixelUtil.dpToPx(8f, resources)
    }

    fun setData(insight: Insight) {
        binding.freeTitle.text = insight.title
        val icon = binding.freeIcon
        val iconName = insight.icon ?: ""
        // This drawable stays when no branch matches, for example when the icon is null, which is
        // mapped to an empty string.
        var id = R.drawable.bg_white_circle
        var resName: String
        // Mood and symptom icons are resolved to drawables by resource name
        if ("stress_level" == iconName) {
            id = R.drawable.ic_daily_log_stress
        } else if ("stress_no" == iconName) {
            id = R.drawable.ic_dailylog_stress_no
        } else if (iconResIds.containsKey(iconName)) {
            iconResIds[iconName]?.let { id = it }
        } else if (iconName.startsWith("cm")) {
            id = R.drawable.ic_daily_log_cm
        } else if (iconName.startsWith("sex")) {
            id = R.drawable.ic_daily_log_sex
        } else if (iconName.startsWith("period")) {
            id = R.drawable.ic_daily_log_flow
        } else if (iconName.startsWith("mood_")) {
            // The "mood_" prefix is five characters, so "mood_happy" gives the resource name
            // "ic_emotion_happy_2".
            resName = String.format("ic_emotion_%s_2", iconName.substring(5))
            id = resources.getIdentifier(resName, "drawable", context.packageName)
        } else if (iconName.startsWith("symptom_")) {
            // The "symptom_" prefix is eight characters and underscores are then removed, so
            // "symptom_back_pain" gives "ic_symptom_backpain_2".
            val symptomTagName = iconName.substring(8).replace("_", "")
            resName = String.format("ic_symptom_%s_2", symptomTagName)
            id = resources.getIdentifier(resName, "drawable", context.packageName)
        }
        icon.setImageResource(id)
        // The label shows only when the insight was created after the stored "lastSeeInsights"
        // time; with nothing stored, the Long.MIN_VALUE default marks almost any insight as new.
        if (insight.timeCreated > LocalUserPrefs(getContext()).getLong2("lastSeeInsights", Long.MIN_VALUE)) {
            binding.newLabelForFree.visibility = View.VISIBLE
        } else {
            binding.newLabelForFree.visibility = View.GONE
        }
        if (TextUtils.isEmpty(insight.htmlBody)) {
            binding.htmlContent.visibility = View.GONE
        } else {
            binding.htmlContent.visibility = View.VISIBLE
            // The non-null assertion holds because TextUtils.isEmpty is true for null, so this
            // branch runs only with a non-empty body.
            binding.htmlContent.loadDataWithBaseURL(null, insight.htmlBody!!, "text/html", "utf-8", null)
        }
        if (TextUtils.isEmpty(insight.body)) {
            binding.contentText.visibility = View.GONE
        } else {
            binding.contentText.visibility = View.VISIBLE
            binding.contentText.text = insight.body
        }
        if (TextUtils.isEmpty(insight.source)) {
            binding.sourceText.visibility = View.GONE
        } else {
            binding.sourceText.visibility = View.VISIBLE
            val sourceText =
                Html.fromHtml(resources.getString(R.string.insight_source, insight.sourceLink, insight.source))
            binding.sourceText.text = sourceText
            binding.sourceText.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    val sourceLink = insight.sourceLink
                    val type = insight.type
                    // The click does nothing unless both a hosting activity and a link are found.
                    val activity: Activity? = findActivity(context)
                    if (activity != null && sourceLink != null) {
                        val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(sourceLink))
                        try {
                            activity.startActivity(urlIntent)
                        } catch (ex: ActivityNotFoundException) {
                            // A missing URL handler is only logged, and the analytics event below
                            // is still sent.
                            Timber.d("No handler for this url: %s", sourceLink)
                        }
                        HashMap<String, String>().run {
                            // The insight's type is recorded under the "insight_id" key.
                            put("insight_id", type.toString())
                            put("url", sourceLink)
                            Blaster.e("button_click_genius_insight_web", this)
                        }
                    }
                }
            })
        }

        binding.likeIcon.isSelected = insight.liked
        // A zero count shows empty text instead of "0".
        if (insight.likeCount > 0) {
            binding.likeButton.text = NumberUtil.formatCompact(insight.likeCount)
        } else {
            binding.likeButton.text = ""
        }
        binding.shareButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                val activity: Activity? = findActivity(context)
                InsightLinkActivity.shareInsight(insight, activity)
            }
        })
        // One listener is shared by the like button and icon, so tapping either has the same
        // effect.
        val likeListener: OnSingleClickListener = object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                if (insight.liked) {
                    // On unlike, the count is decremented only when positive, so it never goes
                    // below zero.
                    if (insight.likeCount > 0) {
                        insight.likeCount -= 1
                    }
                } else {
                    insight.likeCount += 1
                }
                insight.liked = !insight.liked
                // Rebinding refreshes the selected state and count text and also installs fresh
                // listeners that capture the same insight.
                setData(insight)
                val params = HashMap<String, String>()
                params["insight_type"] = insight.type.toString()
                // The flag reports the state after the toggle: 1 for a new like and 0 for an
                // unlike.
                params["is_like"] = (if (insight.liked) 1 else 0).toString()
                Blaster.e("button_click_insight_like", params)
                // The event carries the already-mutated insight.
                Train.getInstance().post(InsightUpvoteEvent(insight))
            }
        }

        binding.likeButton.setOnClickListener(likeListener)
        binding.likeIcon.setOnClickListener(likeListener)
    }

    class InsightViewHolder(view: View) : BaseHomeFeedViewHolder(view) {
        /**
         * The cast fails with ClassCastException if the view given to this holder is not a
         * HealthTipCard.
         */
        val card: HealthTipCard = view as HealthTipCard
        override fun bind(cardItem: CardItem, context: Context) {
            val data = cardItem.data
            // Items whose data is not an Insight leave the card's previous content in place.
            if (data is Insight) {
                card.setData(data)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
