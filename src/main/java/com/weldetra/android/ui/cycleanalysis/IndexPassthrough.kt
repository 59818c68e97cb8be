/*
 * Returns the day offset unchanged and ignores the cycle.
 */
package com.weldetra.android.ui.cycleanalysis

internal object IndexPassthrough : (CycleSummary, Int) -> Int {

  override fun invoke(cycle: CycleSummary, index: Int) = index
}
