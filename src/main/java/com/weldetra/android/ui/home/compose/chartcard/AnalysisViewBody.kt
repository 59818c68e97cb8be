/*
 * Fills the available width and height and centres the analysis data view inside it. isDarkShow is
 * true only for the Empty status, and any status other than Normal or Empty leaves the box empty.
 */
package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

private class AnalysisViewBody(
    private val state: HomeChartCardViewModel.CardUiState.AnalysisState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            // Both branches make the same call. The comparison yields false under Normal and true
            // under Empty, so isDarkShow follows the status.
            when (state.status) {
                is HomeChartCardViewModel.ViewStatus.Normal ->
                    HomeChartCard.analysisDataView(
                        analysisState = state,
                        isDarkShow = state.status == HomeChartCardViewModel.ViewStatus.Empty
                    )

                is HomeChartCardViewModel.ViewStatus.Empty ->
                    HomeChartCard.analysisDataView(
                        analysisState = state,
                        isDarkShow = state.status == HomeChartCardViewModel.ViewStatus.Empty
                    )

                else -> {}
            }
        }
    }
}
