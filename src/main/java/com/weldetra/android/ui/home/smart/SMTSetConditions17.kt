/*
 * Predicate combining two groups: tutorial showing or an insights-card step, and then either
 * loading or tutorial showing with SMT enabled.
 */
package com.weldetra.android.ui.home.smart

import com.weldetra.android.ui.tutorial.TutorialStep

class SMTSetConditions17(
  private val viewModel: SMTViewModel
) : () -> Boolean {

  override fun invoke(): Boolean {
    // Example: isShowTutorial false, step INSIGHTS_CARD_FORCE, isLoading true gives true; with
    // isLoading false the second group fails.
    return (viewModel.isShowTutorial || viewModel.tutorialStep != null &&
        viewModel.tutorialStep in setOf(TutorialStep.INSIGHTS_CARD_FORCE, TutorialStep.INSIGHTS_CARD_NOT_FORCE)) &&
        (viewModel.isLoading || viewModel.isShowTutorial && viewModel.userState.isSmtEnabled)
  }
}
