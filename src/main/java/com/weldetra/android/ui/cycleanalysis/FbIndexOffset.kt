/*
 * Shifts a day offset so that index 0 lands on the cycle's fbIndex.
 */
package com.weldetra.android.ui.cycleanalysis

internal object FbIndexOffset : (CycleSummary, Int) -> Int {

  override fun invoke(cycle: CycleSummary, index: Int) = index - cycle.fbIndex
}
