/*
 * Describes one cycle phase as a span of cycle-day indices.
 */
package com.weldetra.android.ui.cycleanalysis.compose

import com.weldetra.android.ui.cycleanalysis.compose.widget.SummaryType

data class Phase(
    val type: SummaryType,
    val cdIdxStart: Int,
    val cdIdxEnd: Int,
    val cl: Int,
    val dateRangeStr: String,
) {
    /**
     * Both ends count: indices 3 to 7 give 5 days.
     */
    val dayCount: Int = cdIdxEnd - cdIdxStart + 1
}
