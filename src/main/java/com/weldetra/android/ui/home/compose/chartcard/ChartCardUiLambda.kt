/*
 * Composes the chart view for the chart state held in the UI state given at construction.
 */
package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.runtime.Composable

internal class ChartCardUiLambda(
    private val uiState: HomeChartCardViewModel.UiState,
) {
    @Composable
    operator fun invoke() {
        HomeChartCard.chartView(uiState.chartState)
    }
}
