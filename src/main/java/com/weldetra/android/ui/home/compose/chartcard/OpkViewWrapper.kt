/*
 * Composable callable that draws the full OPK view for the OPK state given at construction.
 */
package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.runtime.Composable

class OpkViewWrapper(
    private val opkState: HomeChartCardViewModel.CardUiState.OPKState
) {
    @Composable
    operator fun invoke() {
        HomeChartCard.opkView(opkState)
    }
}
