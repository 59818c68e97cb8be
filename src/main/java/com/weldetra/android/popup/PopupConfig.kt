package com.weldetra.android.popup

/**
 * A wrapper for a popup or a set of popups.
 */
interface PopupConfig {
  val name: String
  /**
   * Sets ordering among popups or groups in a control group.
   */
  val priority: Int

  /**
   * Suspending function, must invoke from a coroutine context.
   * @param context [PopupContext]
   * @return true if the config can display popups.
   */
  suspend fun canPopup(context: PopupContext): Boolean
}
