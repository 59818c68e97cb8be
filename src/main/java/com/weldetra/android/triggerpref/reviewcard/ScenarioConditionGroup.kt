package com.weldetra.android.triggerpref.reviewcard

import android.content.Context
import com.weldetra.android.prime.conditiontrigger.BaseCondition
import com.weldetra.android.prime.conditiontrigger.BaseConditionGroup
import com.weldetra.android.trion.data.SimpleDate
import timber.log.Timber

class ScenarioConditionGroup(val context: Context) : BaseConditionGroup<ReviewCardTriggerPref>() {
  override val prefs: ReviewCardTriggerPref
    get() = ReviewCardTriggerPref.getInstance(context)

  /**
   * Cooling down while the stored cool down date is still after today.
   */
  override val isCoolingDown: Boolean
    get() {
      val coolDownDate = SimpleDate.parse(prefs.getString2("key.cool.down", ""))
      Timber.tag("CheckCoolDown").d("scenario: %s", coolDownDate.toString())
      // An empty or unparseable stored date parses to null, which is treated as not cooling down.
      return coolDownDate != null && coolDownDate.isAfter(SimpleDate.now())
    }

  /**
   *  Algorithm:
   *  Count the days from daysStart to now
   *  daysSigned = now - daysStart (days)
   *  Use the daysSigned to calculate whether count needs to be reset through the
   *  scenario_cycle_reset_trigger control (7 by default)
   */
  override fun needsRefresh(): Boolean {
      val startDate = SimpleDate.parse(prefs.getString2("key.scenario.cycle.days.start.date", ""))
      // A missing or unparseable start date forces a refresh, so the first check always begins a
      // new cycle; with the default 7, a start six days ago keeps the counts and seven days resets
      // them.
      return startDate == null || SimpleDate.now().daysSince(startDate) >=
          ReviewCardControlCache.getControlInt("scenario_cycle_reset_trigger", 7)
    }

  override val conditions: List<BaseCondition<ReviewCardTriggerPref>>
    get() = listOf(
        UpdatePeriodCondition(context, this),
        UpvoteCondition(context, this),
        ReceiveUpvoteCondition(context, this),
        ForecastCondition(context, this),
        SaveLogCondition(context, this),
        ReadArticleCondition(context, this)
    )

  override fun clearTriggerTimes() {
    super.clearTriggerTimes()
    // Start a new scenario cycle from today
    prefs.run {
      // Writing today's date restarts the window that needsRefresh measures against
      // scenario_cycle_reset_trigger.
      putString("key.scenario.cycle.days.start.date", SimpleDate.now().toString())

      // Reset the scenario event counters
      putInt("key.upvote.times", 0)
      setReceiveEnoughUpvotes(false)
      putInt("key.save.log", 0)
    }
  }

  /**
   * Clears the one-shot flags so each scenario event must happen again before it can satisfy its
   * condition.
   */
  override fun onTriggered() {
    ReviewCardTriggerPref.forecastViewed = false
    ReviewCardTriggerPref.periodUpdated = false
    ReviewCardTriggerPref.articleRead = false
    prefs.setReceiveEnoughUpvotes(false)
  }
}
