/*
 * Runs the companion updateStatus on the view model first, then refreshes its UI state from the
 * given period data, in that order.
 */
package com.weldetra.android.ui.home.smart

import com.weldetra.android.model.PeriodManager

internal suspend fun refreshPeriodData(
  tmpViewModel: SMTViewModel,
  periodRelatedData: PeriodManager.PeriodRelatedData
) {
  SMTViewModel.updateStatus(tmpViewModel)
  tmpViewModel.refreshUiState(periodRelatedData)
}
