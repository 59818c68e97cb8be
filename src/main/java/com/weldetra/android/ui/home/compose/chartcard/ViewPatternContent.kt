/*
 * Draws the pattern view from the patternState part of the UI state passed at construction.
 */
package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.runtime.Composable

class ViewPatternContent(
    private val uiState: HomeChartCardViewModel.UiState
) {
    @Composable
    operator fun invoke() {
        HomeChartCard.patternView(uiState.patternState)
    }
}
