/*
 * Chooses the BBT rendering from state.status. Normal draws HomeChartCard.bbtNormal, Empty draws
 * bbtEmpty, and any other status composes nothing.
 */
package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.runtime.Composable

private class BbtViewBody(
    private val state: HomeChartCardViewModel.CardUiState.BBTState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (state.status) {
            is HomeChartCardViewModel.ViewStatus.Normal -> {
                HomeChartCard.bbtNormal(bbtState = state)
            }

            is HomeChartCardViewModel.ViewStatus.Empty -> {
                HomeChartCard.bbtEmpty(bbtState = state)
            }

            else -> {}
        }
    }
}
