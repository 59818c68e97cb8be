/*
 * Draws the bbt view from the UI state's bbtState, making the same call as ViewBbtContent.
 */
package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.runtime.Composable

class ViewBbtWrapper(
    private val uiState: HomeChartCardViewModel.UiState
) {
    @Composable
    operator fun invoke() {
        HomeChartCard.bbtView(uiState.bbtState)
    }
}
