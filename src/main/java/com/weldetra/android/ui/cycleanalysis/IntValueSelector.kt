/*
 * Returns the index unchanged and ignores the cycle summary entirely.
 */
package com.weldetra.android.ui.cycleanalysis

private object IntValueSelector : (CycleSummary, Int) -> Int {
  override fun invoke(cycle: CycleSummary, index: Int): Int {
    return index
  }

}
