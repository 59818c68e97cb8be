package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.runtime.Composable

/**
 * Wraps companion.chartDataView as a composable lambda, binding values and showPlus.
 */
internal class ChartDataViewContent(
    private val companion: HomeChartCard.Companion,
    private val values: List<Int>,
    private val showPlus: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        companion.chartDataView(values, showPlus)
    }
}
