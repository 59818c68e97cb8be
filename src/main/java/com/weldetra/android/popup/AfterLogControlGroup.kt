/*
 * Gates a nested popup group on the shared PopupManager.popupEnabled flag and on user preferences
 * and plan, and turns that flag off whenever the inherited pick returns a popup.
 */
package com.weldetra.android.popup

import com.weldetra.android.prefs.UserPrefs
import timber.log.Timber

open class AfterLogControlGroup(
    controls: List<PopupConfig>,
    override val name: String,
    override val priority: Int
) : SimpleControlGroup(controls, name, priority) {
  override suspend fun pickPopup(context: PopupContext): Popup? {
    val popup = super.pickPopup(context)?.also {
      // With the flag cleared, canPopup returns false until other code sets it true again.
      PopupManager.popupEnabled = false
    }

    return popup
  }

  override suspend fun canPopup(context: PopupContext): Boolean {
    if (!PopupManager.popupEnabled) return false

    val prefs = UserPrefs.getInstance(context.context)
    val result = !prefs.isMale && prefs.isPrimary && !context.userPlanManager.isPremium()
    if (result) {
      Timber.d("popup-manager-$name: picked")
    }

    return result
  }
}
