/*
 * Predicate for the insights-card tutorial: the tutorial shows or the step is an insights-card
 * step, and SMT is enabled and isCreated() holds.
 */
package com.weldetra.android.ui.home.smart

import com.weldetra.android.ui.tutorial.TutorialStep

class SMTSetConditions11(
  private val viewModel: SMTViewModel
) : () -> Boolean {

  override fun invoke(): Boolean {
    // && binds tighter than ||, so the null check and set test form one term that is ORed with
    // isShowTutorial.
    return (viewModel.isShowTutorial || viewModel.tutorialStep != null &&
        viewModel.tutorialStep in setOf(TutorialStep.INSIGHTS_CARD_FORCE, TutorialStep.INSIGHTS_CARD_NOT_FORCE)) &&
        viewModel.userState.isSmtEnabled && viewModel.isCreated()
  }
}
