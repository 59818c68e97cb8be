/*
 * Wraps a chart state so that calling it during composition draws the chart data view from that
 * state's icons.
 */
package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.runtime.Composable

class ChartViewContent(
    private val chartState: HomeChartCardViewModel.CardUiState.ChartState
) {
    @Composable
    operator fun invoke() {
        // Normal passes false and Empty passes true as the second argument; any other status draws
        // nothing.
        when (chartState.status) {
            is HomeChartCardViewModel.ViewStatus.Normal -> {
                HomeChartCard.chartDataView(chartState.icons, false)
            }

            is HomeChartCardViewModel.ViewStatus.Empty -> {
                HomeChartCard.chartDataView(chartState.icons, true)
            }

            else -> Unit
        }
    }
}
