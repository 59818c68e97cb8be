/*
 * Draws the OPK view from the UI state's opkState, making the same call as ViewOpkContent.
 */
package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.runtime.Composable

class ViewOpkWrapper(
    private val uiState: HomeChartCardViewModel.UiState
) {
    @Composable
    operator fun invoke() {
        HomeChartCard.opkView(uiState.opkState)
    }
}
