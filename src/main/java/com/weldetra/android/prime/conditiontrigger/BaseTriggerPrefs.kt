/*
 * Keeps per-condition trigger counts as ints in the "review_card" preferences, with 0 when a key
 * is unset; subclasses decide in handleTrigger how a trigger updates them.
 */
package com.weldetra.android.prime.conditiontrigger

import android.content.Context
import com.weldetra.android.auto.pref.BasePrefs
import timber.log.Timber

abstract class BaseTriggerPrefs(context: Context) : BasePrefs(context, "review_card") {
  val prefName: String = "review_card"

  fun addTriggerTimes(conditionName: String) {
    prefName.let { Timber.tag(it).d("$conditionName added trigger times, now: ${getTriggerTimes(conditionName) + 1}") }
    // Stores the value just read plus one, so a stored 2 becomes 3.
    putInt(conditionName, getTriggerTimes(conditionName) + 1)
  }

  fun getTriggerTimes(conditionName: String): Int {
    Timber.tag(prefName).d("$conditionName get trigger times: ${getInt2(conditionName, 0)}")
    return getInt2(conditionName, 0)
  }

  abstract fun handleTrigger(key: String)
}
