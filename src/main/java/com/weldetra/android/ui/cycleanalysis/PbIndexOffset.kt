/*
 * Returns the cycle's pbIndex minus 7; for example, pbIndex 10 gives 3.
 */
package com.weldetra.android.ui.cycleanalysis

internal object PbIndexOffset : (CycleSummary) -> Int {
  override fun invoke(cycle: CycleSummary) = cycle.pbIndex - 7
}
