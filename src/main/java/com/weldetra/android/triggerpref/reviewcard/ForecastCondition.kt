/*
 * Fires the forecast review card when the in-memory forecastFlag is set and the stored "FORECAST"
 * count equals one control value; logging reads that count after the check.
 */
package com.weldetra.android.triggerpref.reviewcard

import android.content.Context
import com.weldetra.android.prime.conditiontrigger.BaseCondition
import timber.log.Timber

class ForecastCondition(
        private val context: Context,
        conditionsAndGroup: ScenarioConditionGroup)
    : BaseCondition<ReviewCardTriggerPref>(conditionsAndGroup) {

  /**
   * Has a side effect: each call with the flag set raises the count, and because the test is
   * equality, only one count passes, 2 by default.
   */
  override fun isSatisfied() = with(getPref()) {
    if (ReviewCardTriggerPref.forecastFlag) addTriggerTimes("FORECAST")
    return@with ReviewCardTriggerPref.forecastFlag && getTriggerTimes("FORECAST") == ReviewCardControlCache.getControlInt("forecast_summary_trigger_time", 2)
  }

  override fun logCheckResult(isSatisfied: Boolean) {
    Timber.tag("FORECAST")
    Timber.d("trigger times: %d, forecast: %s", getPref().getTriggerTimes("FORECAST"), ReviewCardTriggerPref.forecastFlag.toString())
    super.logCheckResult(isSatisfied)
  }

  override fun getKeyName() = "FORECAST"
  private fun getPref() = ReviewCardTriggerPref.getInstance(context)
}
