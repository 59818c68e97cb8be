/*
 * A lazy-list item that draws the in-period log's save button and, on save, writes the flow and
 * stress values from the shared states into the view model before calling onDone. Each state's
 * value is read inside invoke, so a recomposition always picks up the latest selections.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldetra.android.data.LogConstants
import com.weldetra.android.ui.dailylog.Intensity

class LogInPeriodSaveItem(
  private val showSymptomsState: MutableState<Boolean>,
  private val intensityState: MutableState<Intensity>,
  private val onDismiss: () -> Unit,
  private val offset: Int,
  private val isVisibleState: State<Boolean>,
  private val viewModel: BottomSheetLogViewModel,
  private val periodFlowState: MutableState<Int>,
  private val stressLevelState: MutableState<Int>,
  private val onDone: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

  @Composable
  override fun invoke(p1: LazyItemScope) {
    // noIntensity is true only while the symptom picker is shown and no intensity has been chosen.
    // On save, FLOW is written before STRESS, and onDone runs after both calls.
    saveButton(
      isVisible = isVisibleState.value,
      noIntensity = showSymptomsState.value
              && intensityState.value == Intensity.NONE,
      onDismiss = onDismiss,
      onSave = {
        viewModel.setLogValue(LogConstants.Log.FLOW, "period_flow", periodFlowState.value)
        viewModel.setLogValue(LogConstants.Log.STRESS, "stress_level", stressLevelState.value)
        onDone()
      }
    )
  }
}
