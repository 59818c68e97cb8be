/*
 * Predicate true only when the tutorial shows and isSmtEnabled is set.
 */
package com.weldetra.android.ui.home.smart

class SMTSetConditions16(
  private val viewModel: SMTViewModel
) : () -> Boolean {

  override fun invoke(): Boolean {
    return viewModel.isShowTutorial && viewModel.userState.isSmtEnabled
  }
}
