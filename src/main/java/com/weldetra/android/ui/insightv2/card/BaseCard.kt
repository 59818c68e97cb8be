/*
 * Provides the shared base for insight card views. Subclasses supply the card type and an optional
 * embedded health-tip binding, and the base wires click handling and the health-tip entry from
 * those. setData adds a premium-upsell click only for users without premium, while
 * setHealthTipCard shows or hides the embedded tip, titles it by date and opens HealthTipActivity
 * on tap. CardType pairs each card with a label, an icon and a change-detector lambda that
 * compares an earlier DailyLog with the current one, plus the trigger tags tied to that card. The
 * label feeds both the analytics events and the premium navigation source string.
 */
package com.weldetra.android.ui.insightv2.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.weldetra.android.R
import com.weldetra.android.databinding.CardHealthTipBinding
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.roomdb.entity.Insight
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.insightv2.HealthTipActivity
import com.weldetra.android.ui.dailylog.CMInput
import com.weldetra.android.ui.dailylog.SexInput
import com.weldetra.android.ui.dailylog.SpotInput
import com.weldetra.android.ui.dailylog.emotion.Emotion
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.log.Blaster
import java.util.Locale
import androidx.annotation.DrawableRes
import timber.log.Timber

/**
 * Abstract view for insight cards
 */
abstract class BaseCard : FrameLayout {

  /**
   * Non-premium users get a listener that sends them to the premium screen; for premium users
   * nothing is set or cleared here, so any earlier listener stays.
   */
  open fun setData(data: BaseCardData) {
    if (!PremiumManager.instance.hasPremium()) {
      setOnClickListener { trackCardClick() }
    }
  }

  open fun setHealthTipCard(data: HealthTipData?) {
    // Cards that return a null binding skip the whole method, so no impression is logged for them.
    val binding = healthTipBinding ?: return

    if (data == null) {
      binding.root.visibility = View.GONE
    } else {
      binding.root.visibility = View.VISIBLE

      Blaster.logEvent("page_impression_health_tip_entry", "data_type", getLoggingCardName())
      with(data.insight) {
        // Falls back to timeCreated when the insight's date string cannot be parsed.
        val insightDate = (SimpleDate.parse(date)
            ?: SimpleDate.fromEpochSeconds(timeCreated))

        // A tip dated today gets the plain title; for any other day the "MMM dd" form, e.g. "Mar
        // 05", is upper-cased with the default locale to "MAR 05" inside the dated title.
        binding.tipName.text =
            if (insightDate == SimpleDate.now()) {
              resources.getString(R.string.health_tip)
            } else {
              resources.getString(
                  R.string.health_tip_with_date,
                  insightDate.format("MMM dd").uppercase(Locale.getDefault())
              )
            }

        binding.tipContent.text = body

        if (data.unread > 0) {
          binding.tipUnread.visibility = View.VISIBLE
        } else {
          binding.tipUnread.visibility = View.GONE
        }

        // Assigning the listener again on each call replaces the old one, so rebinding does not
        // stack handlers; a null insight id is sent as 0.
        binding.root.setOnClickListener {
          Blaster.logEvent("page_tap_health_tip_entry", "data_type", getLoggingCardName())
          context.startActivity(
              HealthTipActivity.createIntentWithInsight(context, id ?: 0, "insightv2_in_card")
          )
        }
      }
    }
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context,
      attrs,
      defStyleAttr
  ) {
  }

  abstract val healthTipBinding: CardHealthTipBinding?

  abstract fun setCardActive(isActive: Boolean)

  abstract fun getCardType(): CardType

  /**
   * With no original log, each detector reports whether the current value is set at all; with one,
   * it reports whether that field differs.
   */
  enum class CardType(
      val label: String,
      @DrawableRes val iconRes: Int,
      val changeDetector: (original: DailyLog?, current: DailyLog, weekChange: Boolean) -> Boolean
  ) {
    /**
     * With no original, only YES or MULTIPLE count as a change; once an original exists, any edit
     * counts, including clearing the value.
     */
    SEX("Sex", R.drawable.ic_daily_log_sex, { original, current, _ ->
      if (original == null) {
        SexInput.Intercourse.fromValue(current.intercourse) == SexInput.Intercourse.YES ||
            SexInput.Intercourse.fromValue(current.intercourse) == SexInput.Intercourse.MULTIPLE
      } else {
        original.intercourse != current.intercourse
      }
    }),
    CM("CM", R.drawable.ic_daily_log_cm, { original, current, _ ->
      if (original == null) {
        CMInput.isMucusSet(current.cervicalMucus)
      } else {
        original.cervicalMucus != current.cervicalMucus
      }
    }),
    STRESS("Stress", R.drawable.ic_daily_log_stress, { original, current, _ ->
      if (original == null) {
        current.stress > 0
      } else {
        original.stress != current.stress
      }
    }),
    /**
     * SYMPTOMS, MOODS and HEALTH_TIPS never report a change, whatever the logs hold.
     */
    SYMPTOMS("Symptoms", R.drawable.ic_daily_log_symptoms, { _, _, _ ->
      false
    }),
    MOODS("Moods", R.drawable.ic_daily_log_moods, { _, _, _ ->
      false
    }),
    /**
     * Flow counts as changed only when weekChange is true; otherwise the result is false
     * regardless of the logs.
     */
    FLOW("Flow", R.drawable.ic_daily_log_flow, { original, current, weekChange ->
      if (weekChange) {
        if (original == null) {
          SpotInput.flowValues[SpotInput.toFlowIndex(current.periodFlow)] + 2 > 0
        } else {
          original.periodFlow != current.periodFlow
        }
      } else {
        false
      }
    }),
    /**
     * Passes 0 as the icon resource for this card.
     */
    HEALTH_TIPS("Health Tips", 0, { _, _, _ ->
      false
    });

    /**
     * SYMPTOMS and MOODS return only a generic tag; per-item tags come from the companion helpers.
     */
    fun getTriggerTags(): List<String> =
      when(this) {
        SEX -> listOf("sex", "sex_bottom", "sex_top", "sex_front", "orgasm")
        CM -> listOf("cm", "cm_eggwhite", "cm_watery", "cm_sticky", "cm_creamy", "cm_dry")
        STRESS -> listOf("stress_level")
        SYMPTOMS -> listOf("symptom")
        MOODS -> listOf("moods")
        FLOW -> listOf("period", "period_light", "period_med", "period_heavy")
        HEALTH_TIPS -> listOf()
      }

    companion object {

      /**
       * Spaces in the name become underscores, so a name "A B" yields "mood_A_B".
       */
      fun moodTags(emotion: Emotion) =
        listOf("mood_" + emotion.name.replace(" ", "_"))

      fun symptomTags(symptom: Symptom) =
        listOf("symptom_" + symptom.name.replace(" ", "_"))
    }
  }

  interface BaseCardData

  data class HealthTipData(val insight: Insight, val unread: Int)

  /**
   * The source string is "insights_" plus the label, e.g. "insights_Sex".
   */
  fun trackCardClick() {
    PremiumManager.instance.navigateToPremium(
        context, "insightv2", "insights_" + getCardType().label
    )
  }

  open fun logAnimationStart() {
    Timber.d("card %s start animation", getCardType().label)
  }

  /**
   * Subclasses may override this to report a different name in the health-tip analytics events.
   */
  open fun getLoggingCardName(): String {
    return getCardType().label
  }
}
