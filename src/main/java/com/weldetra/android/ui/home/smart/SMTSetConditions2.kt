/*
 * Predicate true when the tutorial shows and either loading is on or the user is not
 * isPrimaryAndFemale.
 */
package com.weldetra.android.ui.home.smart

class SMTSetConditions2(
  private val viewModel: SMTViewModel
): () -> Boolean {

  override fun invoke(): Boolean {
    return viewModel.isShowTutorial && (viewModel.isLoading || !viewModel.userState.isPrimaryAndFemale)
  }
}
