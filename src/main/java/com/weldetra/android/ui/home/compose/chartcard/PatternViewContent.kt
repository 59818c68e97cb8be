/*
 * Draws the pattern data view from the state's icon and log flag, but only when its status is
 * Normal or Empty.
 */
package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.runtime.Composable

class PatternViewContent(
    private val patternState: HomeChartCardViewModel.CardUiState.PatternState
) {
    @Composable
    operator fun invoke() {
        // Only Empty passes true as the third argument, and any other status draws nothing.
        when (patternState.status) {
            is HomeChartCardViewModel.ViewStatus.Normal -> {
                HomeChartCard.patternDataView(patternState.icon, patternState.hasLog, false)
            }

            is HomeChartCardViewModel.ViewStatus.Empty -> {
                HomeChartCard.patternDataView(patternState.icon, patternState.hasLog, true)
            }

            else -> Unit
        }
    }
}
