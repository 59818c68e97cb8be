/*
 * Returns the smaller of feIndex and ovIndex + 1; feIndex 20 with ovIndex 12 gives 13.
 */
package com.weldetra.android.ui.cycleanalysis

private object RecentMinFeOvIndex : (CycleSummary) -> Int {
  override fun invoke(cycleSummary: CycleSummary): Int {
    return Math.min(cycleSummary.feIndex, cycleSummary.ovIndex + 1)
  }
}
