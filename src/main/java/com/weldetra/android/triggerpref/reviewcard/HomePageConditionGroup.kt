/*
 * Holds the home page condition and defines its counting period: needsRefresh says when the period
 * has run out, and clearTriggerTimes opens a new one dated today.
 */
package com.weldetra.android.triggerpref.reviewcard

import android.content.Context
import com.weldetra.android.prime.conditiontrigger.BaseCondition
import com.weldetra.android.prime.conditiontrigger.BaseConditionGroup
import com.weldetra.android.trion.data.SimpleDate

class HomePageConditionGroup constructor(
        private val context: Context
) : BaseConditionGroup<ReviewCardTriggerPref>() {

  override fun needsRefresh(): Boolean {
    val startDate = SimpleDate.parse(prefs.getString2("key.period.start.date", ""))
    return if (startDate == null) {
      true
    } else {
      val today = SimpleDate.now()
      val daysSince = today.daysSince(startDate)
      // The minus one ends the period a day early: with the default 45, a start 44 days ago
      // already refreshes.
      daysSince >= ReviewCardControlCache.getControlInt("homepage_cycle_reset_trigger", 45) - 1
    }
  }

  override val isCoolingDown = false

  override fun clearTriggerTimes() {
    super.clearTriggerTimes()
    with(prefs) {
      putString("key.period.start.date", SimpleDate.now().toString())
      // Blanking the last open date and zeroing the open-day count make openDaysInPeriod start
      // from zero in the new period.
      putString("key.last.open.date.each.period", "")
      putInt("key.open.days.each.period", 0)
    }
  }

  override val conditions: List<BaseCondition<ReviewCardTriggerPref>>
    get() = listOf(HomePageCondition(context, this))

  override val prefs: ReviewCardTriggerPref
    get() = ReviewCardTriggerPref.getInstance(context)
}
