/*
 * Returns a cycle summary's pbIndex unchanged, ignoring every other field.
 */
package com.weldetra.android.ui.cycleanalysis

private object PbIndexRank : (CycleSummary) -> Int {
  override fun invoke(cycle: CycleSummary): Int {
    return cycle.pbIndex
  }

}
