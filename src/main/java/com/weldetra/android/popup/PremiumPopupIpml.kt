/*
 * Defines a premium popup that never qualifies, because canPopup always returns false and
 * showPopup does nothing.
 */
package com.weldetra.android.popup

/**
 * A premium [Popup].
 */
class PremiumPopupIpml : Popup {
  override val name = "popup_premium"
  override val priority = 0

  override fun showPopup(popupContext: PopupContext) {
  }

  override suspend fun canPopup(context: PopupContext): Boolean = false

  companion object
}
