/*
 * Shifts an index seven days later and ignores the cycle summary argument.
 */
package com.weldetra.android.ui.cycleanalysis

private object ScorePlusSevenOffset : (CycleSummary, Int) -> Int {
  override fun invoke(cycleSummary: CycleSummary, index: Int): Int {
    return index + 7
  }
}
