/*
 * Draws the pattern data view for one index into the flag list, forwarding the index, the flags
 * and the visibility unchanged.
 */
package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.runtime.Composable

class PatternDataViewWrapper(
    private val index: Int,
    private val patternFlags: List<Boolean>,
    private val visible: Boolean
) {
    @Composable
    operator fun invoke() {
        HomeChartCard.patternDataView(index, patternFlags, visible)
    }
}
