/*
 * Satisfied while the shared periodUpdated flag is set; the flag lives on ReviewCardTriggerPref
 * and is cleared when the scenario group triggers.
 */
package com.weldetra.android.triggerpref.reviewcard

import android.content.Context
import com.weldetra.android.prime.conditiontrigger.BaseCondition

class UpdatePeriodCondition(val context: Context, group: ScenarioConditionGroup)
  : BaseCondition<ReviewCardTriggerPref>(group) {
  override fun isSatisfied(): Boolean = ReviewCardTriggerPref.periodUpdated

  override fun getKeyName(): String = "PERIOD_UPDATE"
}
