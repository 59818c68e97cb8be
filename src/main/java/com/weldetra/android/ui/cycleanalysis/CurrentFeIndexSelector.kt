/*
 * Reads a cycle summary's feIndex, usable wherever a summary-to-int function is expected.
 */
package com.weldetra.android.ui.cycleanalysis

private object CurrentFeIndexSelector : (CycleSummary) -> Int {
  override fun invoke(cycleSummary: CycleSummary): Int {
    return cycleSummary.feIndex
  }
}
