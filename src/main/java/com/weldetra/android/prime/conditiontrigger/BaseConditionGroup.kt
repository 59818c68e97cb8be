/*
 * Evaluates a list of conditions that share one prefs store: tryTrigger bails out while cooling
 * down, and on a match passes the first satisfied condition's key to prefs.handleTrigger.
 * refreshIfNeeded zeroes every condition's stored count when needsRefresh returns true.
 */
package com.weldetra.android.prime.conditiontrigger

import timber.log.Timber

abstract class BaseConditionGroup<out T : BaseTriggerPrefs> {
  abstract val conditions: List<BaseCondition<T>>
  abstract val prefs: T

  /**
   * onTriggered runs only on a match, which alone returns true.
   */
  fun tryTrigger(): Boolean {
    if (isCoolingDown) {
      Timber.tag(javaClass.simpleName).d("need cool down")
      return false
    }

    val satisfiedConditions = mutableListOf<BaseCondition<T>>()
    // Every condition is evaluated and logged, even after one has already matched.
    conditions.forEach {
      val isSatisfied = it.isSatisfied()
      it.logCheckResult(isSatisfied)
      if (isSatisfied) satisfiedConditions.add(it)
    }

    return if (satisfiedConditions.isNotEmpty()) {
      // List order decides the key: if the second and third conditions match, the second one's key
      // is used.
      prefs.handleTrigger(satisfiedConditions[0].getKeyName())
      onTriggered()
      true
    } else {
      false
    }
  }

  abstract val isCoolingDown: Boolean

  /**
   * 子类需实现，判断是否需要刷新
   */
  abstract fun needsRefresh(): Boolean

  open fun clearTriggerTimes() {
    conditions.forEach { condition ->
      val keyName = condition.getKeyName()
      prefs.prefName.let { Timber.tag(it).d("$keyName clear trigger times") }
      prefs.putInt(keyName, 0)
    }
  }

  fun refreshIfNeeded() {
    if (needsRefresh()) {
      Timber.tag(javaClass.simpleName).d("need refresh")
      clearTriggerTimes()
    }
  }

  open fun onTriggered() {}
}
