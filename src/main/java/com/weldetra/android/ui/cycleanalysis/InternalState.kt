package com.weldetra.android.ui.cycleanalysis

/**
 * Plain class, not data, so equality compares identity and there is no copy().
 */
class InternalState(
  val tabs: List<CycleAnalysisTab>,
  val cards: List<CycleAnalysisCard>,
  val selectedTabIndex: Int,
  val selectedCardIndex: Int,
  val scrollPosition: Int
) {
  companion object
}
