/*
 * Lists the stages of detection, manual capture and result display.
 */
package com.weldetra.android.ui.opk.opkreader

enum class ControlState {
  DETECTING,
  TAKE_PHOTO_MANUALLY,
  AUTO_DETECTED_RESULT,
  CAPTURE_CURRENT_FRAME,
  TAKEN_PHOTO_MANUALLY_RESULT
}
