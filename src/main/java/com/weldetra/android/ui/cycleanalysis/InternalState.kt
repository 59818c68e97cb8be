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
  companion object {
    /** The screen's start: every card (the sex pattern only when enabled), on the first tab. */
    fun create(uiState: CycleAnalysisUiState, fertileSexPatternEnabled: Boolean): InternalState {
      val cards = CycleAnalysisCard.values().filter {
        fertileSexPatternEnabled || it != CycleAnalysisCard.FertileSexPattern
      }
      val tabs = CycleAnalysisTab.values().filter { tab -> cards.any { it.tab == tab } }
      return InternalState(tabs, cards, 0, 0, 0)
    }

    /** As above, but positioned on [initialCard] (the first card when it is not shown). */
    fun create(
      uiState: CycleAnalysisUiState,
      initialCard: CycleAnalysisCard,
      fertileSexPatternEnabled: Boolean
    ): InternalState {
      val state = create(uiState, fertileSexPatternEnabled)
      val cardIndex = state.cards.indexOf(initialCard).coerceAtLeast(0)
      val tabIndex = state.tabs.indexOf(state.cards[cardIndex].tab)
      return InternalState(state.tabs, state.cards, tabIndex, cardIndex, cardIndex)
    }
  }
}
