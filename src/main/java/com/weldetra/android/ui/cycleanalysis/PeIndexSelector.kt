/*
 * Reads a cycle summary's peIndex, visible across the module rather than file-private.
 */
package com.weldetra.android.ui.cycleanalysis

internal object PeIndexSelector : (CycleSummary) -> Int {
  override fun invoke(cycle: CycleSummary): Int {
    return cycle.peIndex
  }

}
