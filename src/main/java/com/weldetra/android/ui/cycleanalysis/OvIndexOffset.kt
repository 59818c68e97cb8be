/*
 * Shifts a day offset relative to ovIndex by base minus 2; for example, base 5, ov 14 and offset
 * 14 give 3.
 */
package com.weldetra.android.ui.cycleanalysis

internal class OvIndexOffset(private val base: Int) : (CycleSummary, Int) -> Int {

  override fun invoke(cycle: CycleSummary, index: Int) = base - 2 + index - cycle.ovIndex
}
