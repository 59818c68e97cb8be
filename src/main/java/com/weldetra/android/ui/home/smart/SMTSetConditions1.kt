/*
 * Predicate that is true only while the tutorial shows and either loading is on or the user state
 * has a partner.
 */
package com.weldetra.android.ui.home.smart

class SMTSetConditions1(
  private val viewModel: SMTViewModel
) : () -> Boolean {

  override fun invoke(): Boolean {
    return viewModel.isShowTutorial && (viewModel.isLoading || viewModel.userState.hasPartner)
  }
}
