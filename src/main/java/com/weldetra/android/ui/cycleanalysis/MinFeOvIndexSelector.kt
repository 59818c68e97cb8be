/*
 * Caps feIndex at ovIndex + 1, so feIndex 16 with ovIndex 13 gives 14.
 */
package com.weldetra.android.ui.cycleanalysis

private object MinFeOvIndexSelector : (CycleSummary) -> Int {
  override fun invoke(cycle: CycleSummary): Int {
    return cycle.feIndex.coerceAtMost(cycle.ovIndex + 1)
  }
}
