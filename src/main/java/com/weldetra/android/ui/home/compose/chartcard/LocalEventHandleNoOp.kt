package com.weldetra.android.ui.home.compose.chartcard

object LocalEventHandleNoOp : (HomeChartCardViewModel.UiAction) -> Unit {
    /**
     * Deliberately ignores every action, including repeated ones.
     */
    override fun invoke(action: HomeChartCardViewModel.UiAction) {
        // No-op implementation for default event handling
    }
}
