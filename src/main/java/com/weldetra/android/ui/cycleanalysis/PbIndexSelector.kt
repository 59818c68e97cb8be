/*
 * Reads a cycle summary's pbIndex as a summary-to-int function value.
 */
package com.weldetra.android.ui.cycleanalysis

private object PbIndexSelector : (CycleSummary) -> Int {
  override fun invoke(cycle: CycleSummary): Int {
    return cycle.pbIndex
  }

}
