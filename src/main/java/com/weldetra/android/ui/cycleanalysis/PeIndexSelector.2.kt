package com.weldetra.android.ui.cycleanalysis

/**
 * Returns cycle.peIndex unchanged, to fill a (CycleSummary) -> Int selector slot.
 */
internal object PeIndexSelector : (CycleSummary) -> Int {
  override fun invoke(cycle: CycleSummary) = cycle.peIndex
}
