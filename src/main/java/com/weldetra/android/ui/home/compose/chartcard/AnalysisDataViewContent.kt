package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.runtime.Composable

/**
 * Wraps the analysisDataView call as a composable lambda, binding the state and the empty flag.
 */
internal class AnalysisDataViewContent(
    private val companion: HomeChartCard.Companion,
    private val state: HomeChartCardViewModel.CardUiState.AnalysisState,
    private val empty: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        companion.analysisDataView(state, empty)
    }
}
