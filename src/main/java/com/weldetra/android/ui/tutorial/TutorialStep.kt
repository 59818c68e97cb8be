/*
 * Lists the tutorial steps with the data used to build and track each tooltip. A forced step waits
 * for the caller's action on tap instead of advancing. Target is sent as target_type, and the four
 * margins, 0 unless given, are passed to the highlight.
 */
package com.weldetra.android.ui.tutorial

import com.weldetra.android.ui.widget.tooltip.Tooltip.Gravity

enum class TutorialStep(
    val forced: Boolean,
    val gravity: Gravity,
    val target: String,
    val marginLeft: Int = 0,
    val marginTop: Int = 0,
    val marginRight: Int = 0,
    val marginBottom: Int = 0
) {
  NO_TUTORIAL(true, Gravity.TOP, ""),
  GO_CALENDAR_FORCE(true, Gravity.BOTTOM, "home_period", 4, 4, 4, 4),
  GO_CALENDAR_NOT_FORCE(false, Gravity.BOTTOM, "home_period", 4, 4, 4, 4),
  EDIT_PERIOD(false, Gravity.TOP, "edit_period", 8, 8, 8, 8),
  FORECAST_CARD(true, Gravity.BOTTOM, "smart_card_fertilityHealth", 0, 0, 8, 8),
  LOG_SHORTCUTS(true, Gravity.TOP, "log_item"),
  INSIGHTS_CARD_FORCE(true, Gravity.BOTTOM, "smart_card_insight", 0, 0, 8, 8),
  INSIGHTS_CARD_NOT_FORCE(false, Gravity.BOTTOM, "smart_card_insight", 0, 0, 8, 8),
  WELCOME_ANIMATION(false, Gravity.CENTER, "tutorial_done");

  val message: String? = null

}
