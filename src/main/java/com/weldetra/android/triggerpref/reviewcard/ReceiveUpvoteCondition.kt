/*
 * Fires the upvote review card when the stored flag written by setReceiveEnoughUpvotes is true,
 * gated by a stored "RECEIVE_UPVOTE" count.
 */
package com.weldetra.android.triggerpref.reviewcard

import android.content.Context
import com.weldetra.android.prime.conditiontrigger.BaseCondition
import timber.log.Timber

class ReceiveUpvoteCondition(
        private val context: Context,
        conditionsAndGroup: ScenarioConditionGroup)
    : BaseCondition<ReviewCardTriggerPref>(conditionsAndGroup) {

  override fun isSatisfied(): Boolean {
    with(pref) {
      // An unset flag reads false, so nothing fires.
      val isSatisfied = this.getBoolean2("key.receive.enough.upvotes", false)
      if (isSatisfied) this.addTriggerTimes("RECEIVE_UPVOTE")
      // Each passing check raises the count; only the one whose count equals the threshold, 1 by
      // default, returns true.
      return isSatisfied && getTriggerTimes("RECEIVE_UPVOTE") == ReviewCardControlCache.getControlInt("receive_upvote_threshold", 1)
    }
  }

  override fun logCheckResult(isSatisfied: Boolean) {
    Timber.tag("RECEIVE_UPVOTE")
    Timber.d("trigger times: %d, receive upvote: %s", pref.getTriggerTimes("RECEIVE_UPVOTE"),
        pref.getBoolean2("key.receive.enough.upvotes", false).toString())
    super.logCheckResult(isSatisfied)
  }

  override fun getKeyName() = "RECEIVE_UPVOTE"
  private val pref get() = ReviewCardTriggerPref.getInstance(context)
}
