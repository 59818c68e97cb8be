/*
 * Bundles a CycleSummary, today's zero-based index and icon resource ids for PeriodStageCard.
 */
package com.weldetra.android.ui.cycleanalysis.compose

import com.weldetra.android.ui.cycleanalysis.CycleSummary

data class PeriodStageState(
    val cycle: CycleSummary,
    val todayCdIdx: Int,
    val icons: List<Int>
) {
    companion object;
}
