package com.weldetra.android.popup

/**
 * A single popup that can be shown by [PopupManager].
 */
interface Popup : PopupConfig {
  /**
   * Called only after canPopup returned true for this popup.
   */
  fun showPopup(popupContext: PopupContext)
}
