/*
 * Predicate like the insights-card checks, but it also requires the cycle stage in aboutCycles to
 * be anything other than Period.
 */
package com.weldetra.android.ui.home.smart

import com.weldetra.android.ui.tutorial.TutorialStep

class SMTSetConditions15(
  private val viewModel: SMTViewModel
) : () -> Boolean {

  override fun invoke(): Boolean {
    // && binds tighter than ||, so the step test is grouped before the OR with isShowTutorial.
    return (viewModel.isShowTutorial || viewModel.tutorialStep != null &&
        viewModel.tutorialStep in setOf(TutorialStep.INSIGHTS_CARD_FORCE, TutorialStep.INSIGHTS_CARD_NOT_FORCE)) &&
        viewModel.userState.isSmtEnabled && viewModel.isCreated() &&
        viewModel.aboutCycles!!.stage != AboutCycles.Stage.Period
  }
}
