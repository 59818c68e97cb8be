/*
 * Reads a cycle summary's fbIndex, visible across the module rather than file-private.
 */
package com.weldetra.android.ui.cycleanalysis

internal object FbIndexSelector : (CycleSummary) -> Int {
  override fun invoke(cycle: CycleSummary): Int {
    return cycle.fbIndex
  }
}
