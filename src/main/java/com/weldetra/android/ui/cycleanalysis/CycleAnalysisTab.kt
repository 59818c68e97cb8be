package com.weldetra.android.ui.cycleanalysis

/**
 * Tabs that group the cycle analysis cards.
 */
enum class CycleAnalysisTab {
  Cycle, Period, Ovulation;

  /** The label of the tab in the tab bar; the Ovulation tab holds the fertile window cards. */
  fun title(): String = when (this) {
    Cycle -> "Cycle"
    Period -> "Period"
    Ovulation -> "Fertile Window"
  }
}
