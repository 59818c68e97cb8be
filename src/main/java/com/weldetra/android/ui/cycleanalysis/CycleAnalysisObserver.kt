/*
 * Feeds LiveData changes into a CycleAnalysisViewModel, with the constructor's kind choosing how
 * each value is read: 0 as a premium flag, 1 as period data, 2 as a loading flag and any other
 * kind as a syncing flag. Kinds 0 and 1 store the value on the view model and launch
 * refreshUiState in viewModelScope, logging any thrown exception. Kinds 2 and up recompute
 * showLoading from the loading and syncing sources.
 */
package com.weldetra.android.ui.cycleanalysis

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.weldetra.android.model.PeriodManager
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.home.smart.SMTUserState

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import timber.log.Timber

class CycleAnalysisObserver(
    private val viewModel: CycleAnalysisViewModel,
    private val kind: Int
) : Observer<Any?> {

  // kind selects which view-model source this observer reacts to
  override fun onChanged(data: Any?) {
    when (kind) {
      0 -> {
        val isPremium = data as Boolean?
        Timber.d("onPremiumChange: $isPremium")
        // A repeated premium value skips the refresh, while every period-data change refreshes.
        if (viewModel.isPremium != isPremium) {
          viewModel.isPremium = isPremium
          viewModel.viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            Timber.d(throwable.toString())
          }) {
            viewModel.refreshUiState()
          }
        }
      }
      1 -> {
        val periodData = data as PeriodManager.PeriodRelatedData?
        Timber.d("onPeriodDataChange")
        viewModel.periodRelatedData = periodData
        // The user state is rebuilt for today's date on each period-data change.
        viewModel.smtUserState =
            SMTUserState.create(viewModel.app, viewModel.pregnantStatusManager, SimpleDate.now())
        viewModel.viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
          Timber.d(throwable.toString())
        }) {
          viewModel.refreshUiState()
        }
      }
      2 -> {
        val loading = data as Boolean
        // showLoading stays true while either loading or syncing is true.
        viewModel.showLoading.value = loading || viewModel.isSyncing.value == true
      }
      else -> {
        val syncing = data as Boolean?
        viewModel.showLoading.value =
            viewModel.loadingLiveData.value == true || syncing == true
      }
    }
  }
}
