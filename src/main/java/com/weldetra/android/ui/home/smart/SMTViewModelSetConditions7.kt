/*
 * Returns true when the tutorial is showing or the current step is FORECAST_CARD or LOG_SHORTCUTS,
 * and the user is also primary and female or has a partner.
 */
package com.weldetra.android.ui.home.smart

import com.weldetra.android.ui.tutorial.TutorialStep

internal class SMTViewModelSetConditions7(
    private val viewModel: SMTViewModel
) : () -> Boolean {
    override operator fun invoke(): Boolean {
        val step = viewModel.tutorialStep
        // && binds tighter than ||, so a null step just fails the second alternative.
        if (!(viewModel.isShowTutorial
                    || step != null && step in setOf(TutorialStep.FORECAST_CARD, TutorialStep.LOG_SHORTCUTS)
                    )
        ) {
            return false
        }

        val uiState = viewModel.userState
        return uiState.isPrimaryAndFemale || uiState.hasPartner
    }
}
