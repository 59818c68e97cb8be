/*
 * Picks the earlier of feIndex and the day after ovIndex; for example, fe 20 and ov 14 give 15.
 */
package com.weldetra.android.ui.cycleanalysis

internal object FeOvIndexMin : (CycleSummary) -> Int {
  override fun invoke(cycle: CycleSummary) = minOf(cycle.feIndex, cycle.ovIndex + 1)
}
