/*
 * Predicate true only when the tutorial shows, SMT is enabled and isPredictionOn is set.
 */
package com.weldetra.android.ui.home.smart

class SMTSetConditions5(
  private val viewModel: SMTViewModel
) : () -> Boolean {

  override fun invoke(): Boolean {
    return viewModel.isShowTutorial && viewModel.userState.isSmtEnabled && viewModel.userState.isPredictionOn
  }
}
