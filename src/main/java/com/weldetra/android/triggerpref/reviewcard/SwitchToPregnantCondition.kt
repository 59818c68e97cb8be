/*
 * Reports satisfied whenever the shared switchedToPregnant flag on ReviewCardTriggerPref is set,
 * and logs that flag under the TTC tag; the flag is cleared by its group's onTriggered, not here.
 */
package com.weldetra.android.triggerpref.reviewcard

import android.content.Context
import com.weldetra.android.prime.conditiontrigger.BaseCondition
import timber.log.Timber

class SwitchToPregnantCondition(val context: Context, group: SwitchToPregnantConditionGroup)
  : BaseCondition<ReviewCardTriggerPref>(group) {

  override fun isSatisfied(): Boolean {
    return ReviewCardTriggerPref.switchedToPregnant
  }

  override fun logCheckResult(satisfied: Boolean) {
    Timber.tag("TTC").d("switch to ttc: %s", ReviewCardTriggerPref.switchedToPregnant.toString())
    super.logCheckResult(satisfied)
  }

  override fun getKeyName(): String = "TTC"
}
