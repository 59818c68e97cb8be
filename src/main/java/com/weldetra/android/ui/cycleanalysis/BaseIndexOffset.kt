/*
 * Shifts a day index so that the cycle's ovIndex maps to baseIndex - 2.
 */
package com.weldetra.android.ui.cycleanalysis

private class BaseIndexOffset(private val baseIndex: Int) : (CycleSummary, Int) -> Int {
  override fun invoke(cycle: CycleSummary, index: Int): Int {
    return baseIndex - 2 + index - cycle.ovIndex
  }
}
