/*
 * Binds a companion and a BBT state into a composable lambda that renders companion.bbtEmpty with
 * that state.
 */
package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.runtime.Composable

private class BbtEmptyContent(
    private val companion: HomeChartCard.Companion,
    private val state: HomeChartCardViewModel.CardUiState.BBTState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        companion.bbtEmpty(state)
    }
}
