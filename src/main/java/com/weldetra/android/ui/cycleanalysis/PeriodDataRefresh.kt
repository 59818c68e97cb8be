/*
 * Wraps the view model's suspending refreshUiState call as a single task.
 */
package com.weldetra.android.ui.cycleanalysis

internal class PeriodDataRefresh(private val viewModel: CycleAnalysisViewModel) {

  suspend fun run() {
    viewModel.refreshUiState()
  }
}
