/*
 * Applies the same tutorial, SMT, prediction and created gates as SMTViewModelSetConditions6. It
 * then returns true while loading, in the Period stage, or in PostPeriod when a last fertile
 * window exists.
 */
package com.weldetra.android.ui.home.smart

internal class SMTViewModelSetConditions8(
    private val viewModel: SMTViewModel
) : () -> Boolean {
    override operator fun invoke(): Boolean {
        if (!viewModel.isShowTutorial) {
            return false
        }

        val uiState = viewModel.userState
        if (!uiState.isSmtEnabled || !uiState.isPredictionOn) {
            return false
        }
        if (!viewModel.isCreated()) {
            return false
        }

        val cycleData = viewModel.aboutCycles!!
        val stage = cycleData.stage

        return viewModel.isLoading
                || stage == AboutCycles.Stage.Period
                || (stage == AboutCycles.Stage.PostPeriod && cycleData.hasLastFertileWindow)
    }
}
