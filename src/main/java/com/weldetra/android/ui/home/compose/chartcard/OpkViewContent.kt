/*
 * Draws the OPK data view only when the state's status is Normal or Empty; other statuses draw
 * nothing.
 */
package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.runtime.Composable

class OpkViewContent(
    private val opkState: HomeChartCardViewModel.CardUiState.OPKState
) {
    @Composable
    operator fun invoke() {
        // Empty sets the second argument to true, and Normal sets it to false.
        when (opkState.status) {
            is HomeChartCardViewModel.ViewStatus.Normal -> {
                HomeChartCard.opkDataView(opkState, false)
            }

            is HomeChartCardViewModel.ViewStatus.Empty -> {
                HomeChartCard.opkDataView(opkState, true)
            }

            else -> Unit
        }
    }
}
