package com.weldetra.android.ui.cycleanalysis

/**
 * Selects peIndex for the cycle as the chart's end position.
 */
private object PeIndexSelector : (CycleSummary) -> Int {
  override fun invoke(cycle: CycleSummary): Int {
    return cycle.peIndex
  }

}
