/*
 * Base for one trigger condition: subclasses decide isSatisfied and supply the key under which its
 * trigger count is stored and its check result is logged.
 */
package com.weldetra.android.prime.conditiontrigger

import timber.log.Timber

/**
 * 触发条件的抽象类
 */
abstract class BaseCondition<out T : BaseTriggerPrefs> constructor(val group: BaseConditionGroup<T>) {

  /**
   * 子类需实现，判断该条件是否满足
   */
  abstract fun isSatisfied(): Boolean

  /**
   * 用于在SharedPreferences里标记该condition的组别和名字
   */
  abstract fun getKeyName(): String

  open fun logCheckResult(result: Boolean) {
    Timber.tag(getKeyName()).d("check result:%s", result.toString())
  }
}
