/*
 * Picks one popup from configs ordered by ascending priority, returning the first eligible entry.
 * Nested groups are searched recursively, and a group that yields nothing lets the search
 * continue.
 */
package com.weldetra.android.popup

import timber.log.Timber

open class SimpleControlGroup(
  controls: List<PopupConfig>,
  override val name: String,
  override val priority: Int
) : ControlGroup {
  /**
   * Sorted once at construction; sortedBy is stable, so entries with equal priority keep their
   * given order.
   */
  private val popups: List<PopupConfig> = controls.sortedBy { it.priority }

  /**
   * A group itself is always eligible; its children decide.
   */
  override suspend fun canPopup(context: PopupContext): Boolean {
    return true
  }

  override suspend fun pickPopup(context: PopupContext): Popup? {
    Timber.d("popup-manager-$name pickPopup **********************")
    popups.forEach {
      Timber.d("pop: $it")
      if (it.canPopup(context)) {
        when (it) {
          is ControlGroup -> {
            val popup = it.pickPopup(context)
            if (popup != null) {
              Timber.d("popup-manager-$name-${it.name}: picked")
              return@pickPopup popup
            } else {
              Timber.d("popup-manager-$name-${it.name}: pass")
            }
          }
          is Popup -> {
            Timber.d("popup-manager-$name-${it.name}: picked")
            return@pickPopup it
          }
          else -> {}
        }
      } else {
        Timber.d("popup-manager-$name-${it.name}: pass")
      }
    }
    Timber.d("popup-manager-$name: pass **********************")
    return null
  }
}
