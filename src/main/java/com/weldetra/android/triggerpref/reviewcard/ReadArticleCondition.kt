/*
 * Fires the daily article review card when the in-memory recentTriggerDates list holds enough
 * dates, gated by a stored "READ_ARTICLE" count.
 */
package com.weldetra.android.triggerpref.reviewcard

import android.content.Context
import com.weldetra.android.prime.conditiontrigger.BaseCondition
import timber.log.Timber

class ReadArticleCondition(
        private val context: Context,
        conditionsAndGroup: ScenarioConditionGroup)
    : BaseCondition<ReviewCardTriggerPref>(conditionsAndGroup) {

  override fun isSatisfied() = with(pref) {
    // The Int.MAX_VALUE default keeps this false unless the control data sets the key.
    val isSatisfied = ReviewCardTriggerPref.recentTriggerDates.size >= ReviewCardControlCache.getControlInt("daily_article_trigger_count", Int.MAX_VALUE)
    if (isSatisfied) addTriggerTimes("READ_ARTICLE")
    // Equality means only the passing check whose count hits the threshold, 1 by default, returns
    // true.
    return@with isSatisfied && getTriggerTimes("READ_ARTICLE") == ReviewCardControlCache.getControlInt("read_article_threshold", 1)
  }

  override fun logCheckResult(isSatisfied: Boolean) {
    Timber.tag("READ_ARTICLE")
    Timber.d("trigger times: %d, read articles: %d", pref.getTriggerTimes("READ_ARTICLE"), ReviewCardTriggerPref.recentTriggerDates.size)
    super.logCheckResult(isSatisfied)
  }

  override fun getKeyName() = "READ_ARTICLE"
  private val pref get() = ReviewCardTriggerPref.getInstance(context)
}
