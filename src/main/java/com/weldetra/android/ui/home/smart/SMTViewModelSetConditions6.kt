/*
 * Returns true only when the tutorial is showing, SMT and predictions are on, the view model is
 * created, and the cycle stage is Period, or Fertile when a last fertile window exists.
 */
package com.weldetra.android.ui.home.smart

internal class SMTViewModelSetConditions6(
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

        return stage == AboutCycles.Stage.Period
                || (stage == AboutCycles.Stage.Fertile && cycleData.hasLastFertileWindow)
    }
}
