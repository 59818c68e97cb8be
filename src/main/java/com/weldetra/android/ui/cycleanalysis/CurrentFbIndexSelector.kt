/*
 * Reads a cycle summary's fbIndex, usable wherever a summary-to-int function is expected.
 */
package com.weldetra.android.ui.cycleanalysis

private object CurrentFbIndexSelector : (CycleSummary) -> Int {
  override fun invoke(cycleSummary: CycleSummary): Int {
    return cycleSummary.fbIndex
  }
}
