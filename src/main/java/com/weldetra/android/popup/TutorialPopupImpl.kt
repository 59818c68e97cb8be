/*
 * Offers a tutorial popup whenever TutorialManager reports an active step; its showPopup only
 * logs.
 */
package com.weldetra.android.popup

import com.weldetra.android.ui.tutorial.TutorialManager
import timber.log.Timber

class TutorialPopupImpl : Popup {
  override fun showPopup(popupContext: PopupContext) {
    Timber.d("TutorialPopupImpl.showPopup")
  }

  override val name: String
    get() = "popup_tutorial"
  override val priority: Int
    get() = 1

  override suspend fun canPopup(context: PopupContext): Boolean {
    return TutorialManager.hasActiveStep()
  }
}
