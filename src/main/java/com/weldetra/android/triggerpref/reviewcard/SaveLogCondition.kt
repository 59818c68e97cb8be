package com.weldetra.android.triggerpref.reviewcard

import android.content.Context
import com.weldetra.android.prime.conditiontrigger.BaseCondition
import timber.log.Timber

class SaveLogCondition(val context: Context, group: ScenarioConditionGroup)
  : BaseCondition<ReviewCardTriggerPref>(group) {
  override fun isSatisfied(): Boolean {
    Timber.d("check daily log, save logs: ${pref.saveLogCount}, " +
        "control count: ${ReviewCardControlCache.getControlInt("health_log_trigger_count", Int.MAX_VALUE)}")
    // Condition 1: once the saved logs reach the control count, increase the trigger counter
    var canTrigger = false
    // The Int.MAX_VALUE default means no count can reach it when the control value is absent, so
    // the condition never fires without that control.
    if (pref.saveLogCount >= ReviewCardControlCache.getControlInt("health_log_trigger_count", Int.MAX_VALUE)) {
      canTrigger = true
      // The counter goes up on every check made while the save count stays at or above the control
      // count, not once per saved log.
      pref.addTriggerTimes("DAILY_LOG")
    }

    // Condition 2: The times of triggering SaveLog Condition: default 1
    // The prompt process can be triggered when the trigger times equal the threshold
    var isSaveAllSatisfied = false
    // The trigger counter is compared with ==, not >=, so the check passes only on the check where
    // the counter lands exactly on the threshold; with the default of 1 that is the first
    // qualifying check, and later checks fail until the counter is cleared.
    if (canTrigger && pref.getTriggerTimes("DAILY_LOG") ==
        ReviewCardControlCache.getControlInt("daily_log_save_all_threshold", 1)) isSaveAllSatisfied = true

    return isSaveAllSatisfied
  }

  override fun logCheckResult(satisfied: Boolean) {
    Timber.tag("DAILY_LOG").d("trigger times: %d, saveLogs: %d",
        pref.getTriggerTimes("DAILY_LOG"), pref.saveLogCount)
    super.logCheckResult(satisfied)
  }

  override fun getKeyName(): String = "DAILY_LOG"

  private val pref: ReviewCardTriggerPref
    get() = ReviewCardTriggerPref.getInstance(context)
}
