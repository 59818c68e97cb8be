/*
 * Shifts an index seven days later; the cycle summary is not used.
 */
package com.weldetra.android.ui.cycleanalysis

private object PlusSevenOffset : (CycleSummary, Int) -> Int {
  override fun invoke(cycle: CycleSummary, index: Int): Int {
    return index + 7
  }

}
