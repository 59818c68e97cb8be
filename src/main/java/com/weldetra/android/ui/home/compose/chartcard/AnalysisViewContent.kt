/*
 * Binds a companion and an analysis state into a composable lambda that renders
 * companion.analysisView with that state.
 */
package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.runtime.Composable

internal class AnalysisViewContent(
    private val companion: HomeChartCard.Companion,
    private val state: HomeChartCardViewModel.CardUiState.AnalysisState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        companion.analysisView(state)
    }
}
