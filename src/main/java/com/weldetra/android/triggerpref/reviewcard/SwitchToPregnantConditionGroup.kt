/*
 * Puts the single pregnancy switch condition into its own trigger group, which reads state from
 * the ReviewCardTriggerPref instance for the context. It reads the same key.cool.down date that
 * the popup answers write, so a recent answer blocks this group too. needsRefresh is always false,
 * so this group never resets on a time basis. onTriggered clears the switch flag, so the next
 * check needs a new switch.
 */
package com.weldetra.android.triggerpref.reviewcard

import android.content.Context
import com.weldetra.android.prime.conditiontrigger.BaseCondition
import com.weldetra.android.prime.conditiontrigger.BaseConditionGroup
import com.weldetra.android.trion.data.SimpleDate
import timber.log.Timber

class SwitchToPregnantConditionGroup(val context: Context)
  : BaseConditionGroup<ReviewCardTriggerPref>() {
  override val prefs: ReviewCardTriggerPref
    get() = ReviewCardTriggerPref.getInstance(context)

  /**
   * Cooling down while the stored cool down date is still after today.
   */
  override val isCoolingDown: Boolean
    get() {
      val coolDownDate = SimpleDate.parse(
          ReviewCardTriggerPref.getInstance(context).getString2("key.cool.down", "")
      )
      Timber.tag("CheckCoolDown").d("switch to ttc: %s", coolDownDate.toString())
      return coolDownDate != null && coolDownDate.isAfter(SimpleDate.now())
    }

  override val conditions: List<BaseCondition<ReviewCardTriggerPref>>
    get() = listOf(
        SwitchToPregnantCondition(context, this)
    )

  override fun onTriggered() {
    ReviewCardTriggerPref.switchedToPregnant = false
  }

  override fun needsRefresh(): Boolean = false
}
