/*
 * Passes the action fixed at construction to the callback each time it is invoked.
 */
package com.weldetra.android.ui.home.compose.chartcard

class ItemViewOnClick(
    private val onAction: (HomeChartCardViewModel.UiAction) -> Unit,
    private val action: HomeChartCardViewModel.UiAction
) {
    operator fun invoke() {
        onAction(action)
    }
}
