/*
 * Declares a popup config that can choose one popup, or none.
 */
package com.weldetra.android.popup

interface ControlGroup : PopupConfig {
  suspend fun pickPopup(context: PopupContext): Popup?
}
