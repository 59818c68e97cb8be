/*
 * Composable callable that draws the full pattern view for the pattern state given at
 * construction.
 */
package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.runtime.Composable

class PatternViewWrapper(
    private val patternState: HomeChartCardViewModel.CardUiState.PatternState
) {
    @Composable
    operator fun invoke() {
        HomeChartCard.patternView(patternState)
    }
}
