/*
 * Reads a cycle summary's pbIndex, ignoring every other field of the summary.
 */
package com.weldetra.android.ui.cycleanalysis

private object ScorePbIndexAlt : (CycleSummary) -> Int {
  override fun invoke(cycleSummary: CycleSummary): Int {
    return cycleSummary.pbIndex
  }
}
