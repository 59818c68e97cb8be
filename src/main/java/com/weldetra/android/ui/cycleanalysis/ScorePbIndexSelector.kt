/*
 * Reads a cycle summary's pbIndex as a summary-to-int function value.
 */
package com.weldetra.android.ui.cycleanalysis

private object ScorePbIndexSelector : (CycleSummary) -> Int {
  override fun invoke(cycleSummary: CycleSummary): Int {
    return cycleSummary.pbIndex
  }
}
