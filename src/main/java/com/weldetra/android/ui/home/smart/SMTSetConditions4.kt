/*
 * Predicate true when the tutorial shows and either loading is on or the pregnancy check below
 * passes.
 */
package com.weldetra.android.ui.home.smart

class SMTSetConditions4(
  private val viewModel: SMTViewModel
) : () -> Boolean {

  override fun invoke(): Boolean {
    return viewModel.isShowTutorial && (
        viewModel.isLoading ||
            with(viewModel.userState) {
              // with makes userState the receiver, so these three flags are read from it.
              isPrimaryAndFemale && (isDateInPregnant || isPregnancyPurpose)
            })
  }
}
