/*
 * Bridges LiveData updates into the view model. Kind 0 treats each value as period data, and any
 * other kind treats it as a nullable tutorial step. Each branch rebuilds the UI state in a
 * view-model coroutine whose handler logs exceptions.
 */
package com.weldetra.android.ui.home.smart

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.weldetra.android.model.PeriodManager
import com.weldetra.android.ui.tutorial.TutorialManager
import com.weldetra.android.ui.tutorial.TutorialStep

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import timber.log.Timber

internal class SMTViewModelObserver(
    private val viewModel: SMTViewModel,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                // The cast throws unless the value is period data, so kind 0 must observe a
                // period-data source.
                val data = it as PeriodManager.PeriodRelatedData
                Timber.d("onPeriodDataChange $data")
                viewModel.viewModelScope.launch(CoroutineExceptionHandler { _, e -> Timber.e(e) }) {
                    viewModel.refreshUiState(data)
                }
            }
            else -> {
                val step = it as TutorialStep?
                Timber.d("onTutorialStepChange $step")
                viewModel.viewModelScope.launch(CoroutineExceptionHandler { _, e -> Timber.e(e) }) {
                    // The step is stored before the refresh so the rebuild sees it. With no period
                    // data yet, only the tutorial flags change.
                    viewModel.tutorialStep = step
                    viewModel.showTutorial.value = TutorialManager.isTutorialRunning()
                    viewModel.periodData?.let { periodData ->
                        viewModel.refreshUiState(periodData)
                    }
                }
            }
        }
    }
}
