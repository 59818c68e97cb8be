/*
 * Realigns a day index so ovIndex maps to baseIndex - 2; with baseIndex 30 and ovIndex 14, index
 * 14 gives 28.
 */
package com.weldetra.android.ui.cycleanalysis

private class RecentBaseIndexOffset(private val baseIndex: Int) : (CycleSummary, Int) -> Int {
  override fun invoke(cycleSummary: CycleSummary, index: Int): Int {
    return baseIndex - 2 + index - cycleSummary.ovIndex
  }
}
