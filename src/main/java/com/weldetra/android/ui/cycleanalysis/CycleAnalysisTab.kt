package com.weldetra.android.ui.cycleanalysis

/**
 * Tabs that group the cycle analysis cards.
 */
enum class CycleAnalysisTab {
  Cycle, Period, Ovulation
}
