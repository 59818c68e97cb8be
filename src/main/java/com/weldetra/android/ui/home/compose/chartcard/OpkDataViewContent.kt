/*
 * Draws the OPK data view for a fixed state, passing the visible flag unchanged to
 * HomeChartCard.opkDataView.
 */
package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.runtime.Composable

class OpkDataViewContent(
    private val opkState: HomeChartCardViewModel.CardUiState.OPKState,
    private val visible: Boolean
) {
    @Composable
    operator fun invoke() {
        HomeChartCard.opkDataView(opkState, visible)
    }
}
