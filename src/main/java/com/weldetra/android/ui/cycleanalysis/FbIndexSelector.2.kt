package com.weldetra.android.ui.cycleanalysis

/**
 * Returns cycle.fbIndex unchanged, to fill a (CycleSummary) -> Int selector slot.
 */
internal object FbIndexSelector : (CycleSummary) -> Int {
  override fun invoke(cycle: CycleSummary) = cycle.fbIndex
}
