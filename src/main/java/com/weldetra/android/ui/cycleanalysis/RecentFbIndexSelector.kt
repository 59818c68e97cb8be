/*
 * Reads a cycle summary's fbIndex as a summary-to-int function value.
 */
package com.weldetra.android.ui.cycleanalysis

private object RecentFbIndexSelector : (CycleSummary) -> Int {
  override fun invoke(cycleSummary: CycleSummary): Int {
    return cycleSummary.fbIndex
  }
}
