/*
 * Decides whether enough community upvotes have been given to count toward the review prompt. Each
 * check with upvoteTimes at or above community_upvote_trigger_count adds one COMMUNITY trigger
 * time; with the Int.MAX_VALUE default, nothing is counted unless that control is set. The
 * condition holds only on the check where the count equals community_upvote_threshold (1 by
 * default).
 */
package com.weldetra.android.triggerpref.reviewcard

import android.content.Context
import com.weldetra.android.prime.conditiontrigger.BaseCondition
import timber.log.Timber

class UpvoteCondition(val context: Context, group: ScenarioConditionGroup)
  : BaseCondition<ReviewCardTriggerPref>(group) {
  override fun isSatisfied(): Boolean {
    var canTrigger = false
    if (pref.upvoteTimes >=
        ReviewCardControlCache.getControlInt("community_upvote_trigger_count", Int.MAX_VALUE)) {
      canTrigger = true
      pref.addTriggerTimes("COMMUNITY")
    }

    var isScenarioAResolved = false
    // Because this uses equality rather than >=, later checks that push the count past the
    // threshold return false until the trigger times are cleared.
    if (canTrigger && pref.getTriggerTimes("COMMUNITY") ==
        ReviewCardControlCache.getControlInt("community_upvote_threshold", 1)) isScenarioAResolved = true
    return isScenarioAResolved
  }

  override fun logCheckResult(satisfied: Boolean) {
    Timber.tag("COMMUNITY").d("trigger times: %d, upvote times: %d",
        pref.getTriggerTimes("COMMUNITY"), pref.upvoteTimes)
    super.logCheckResult(satisfied)
  }

  override fun getKeyName(): String {
    return "COMMUNITY"
  }

  private val pref: ReviewCardTriggerPref
    get() = ReviewCardTriggerPref.getInstance(context)
}
