/*
 * Composable callable that draws the full chart view for the chart state given at construction.
 */
package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.runtime.Composable

class ChartViewWrapper(
    private val chartState: HomeChartCardViewModel.CardUiState.ChartState
) {
    @Composable
    operator fun invoke() {
        HomeChartCard.chartView(chartState)
    }
}
