/*
 * Requires the tutorial showing, SMT enabled and a created view model. Unlike the sibling checks,
 * it reads the prediction flag from the cycle data, and it returns true whenever predictions are
 * off or data is loading.
 */
package com.weldetra.android.ui.home.smart

internal class SMTViewModelSetConditions9(
    private val viewModel: SMTViewModel
) : () -> Boolean {
    override operator fun invoke(): Boolean {
        if (!viewModel.isShowTutorial) {
            return false
        }

        val uiState = viewModel.userState
        if (!uiState.isSmtEnabled || !viewModel.isCreated()) {
            return false
        }

        val cycleData = viewModel.aboutCycles!!

        if (viewModel.isLoading || !cycleData.isPredictionOn) {
            return true
        }

        if (cycleData.hasLastFertileWindow
            && cycleData.stage in setOf(AboutCycles.Stage.Fertile, AboutCycles.Stage.Late)) {
            return true
        }

        // With a window, only Fertile or Late passed above, so a window in the Period stage
        // returns false here. Without a window, every stage except Period passes.
        return !cycleData.hasLastFertileWindow && cycleData.stage != AboutCycles.Stage.Period
    }
}
