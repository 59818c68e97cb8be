/*
 * Returns pbIndex moved seven days earlier, negative whenever pbIndex is below 7.
 */
package com.weldetra.android.ui.cycleanalysis

private object PbIndexMinusSeven : (CycleSummary) -> Int {
  override fun invoke(cycle: CycleSummary): Int {
    return cycle.pbIndex - 7
  }

}
