/*
 * Fires the home page review card when the current period is old enough and the app was opened on
 * enough days in it.
 */
package com.weldetra.android.triggerpref.reviewcard

import android.content.Context
import com.weldetra.android.prime.conditiontrigger.BaseCondition
import timber.log.Timber

class HomePageCondition(
        private val context: Context,
        conditionsAndGroup: HomePageConditionGroup)
    : BaseCondition<ReviewCardTriggerPref>(conditionsAndGroup) {

  override fun isSatisfied(): Boolean {
    with(pref) {
      // Int.MAX_VALUE defaults keep this false unless the control data sets both keys; with no
      // start date, periodDay is -1.
      val isSatisfied = this.periodDay >= ReviewCardControlCache.getControlInt("homepage_review_trigger_day", Int.MAX_VALUE) &&
          openDaysInPeriod >= ReviewCardControlCache.getControlInt("app_open_trigger_day", Int.MAX_VALUE)
      if (isSatisfied) this.addTriggerTimes("HOME_PAGE")
      // Count 1 means the first passing check since the count was cleared; later passing checks
      // return false.
      return isSatisfied && getTriggerTimes("HOME_PAGE") == 1
    }
  }

  override fun logCheckResult(isSatisfied: Boolean) {
    Timber.tag("HOME_PAGE")
    Timber.d("trigger times: %d, installed days: %d, period day index: %d, open days: %d", pref.getTriggerTimes("HOME_PAGE"),
        pref.installedDays, pref.periodDay, pref.openDaysInPeriod)
    super.logCheckResult(isSatisfied)
  }

  override fun getKeyName() = "HOME_PAGE"
  private val pref get() = ReviewCardTriggerPref.getInstance(context)
}
