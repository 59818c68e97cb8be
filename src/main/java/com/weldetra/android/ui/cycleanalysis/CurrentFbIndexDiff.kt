/*
 * Returns how far an index lies past the cycle's fbIndex, negative before it.
 */
package com.weldetra.android.ui.cycleanalysis

private object CurrentFbIndexDiff : (CycleSummary, Int) -> Int {
  override fun invoke(cycleSummary: CycleSummary, index: Int): Int {
    return index - cycleSummary.fbIndex
  }
}
