/*
 * Draws the analysis view from the analysisState of the UI state held at construction.
 */
package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.runtime.Composable

class ViewAnalysisContent(
    private val uiState: HomeChartCardViewModel.UiState
) {
    @Composable
    operator fun invoke() {
        HomeChartCard.analysisView(uiState.analysisState)
    }
}
