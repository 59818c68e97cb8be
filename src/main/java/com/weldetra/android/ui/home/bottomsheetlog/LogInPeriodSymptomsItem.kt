/*
 * A lazy-list item that shows the symptom row when symptom tracking is checked, handing it the
 * packed symptom value, the picker visibility and the intensity states to read and update.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.weldetra.android.ui.dailylog.Intensity
import java.math.BigInteger

class LogInPeriodSymptomsItem(
  private val viewModel: BottomSheetLogViewModel,
  private val symptomValueState: MutableState<BigInteger>,
  private val showSymptomsState: MutableState<Boolean>,
  private val intensityState: MutableState<Intensity>,
  ) : @Composable (LazyItemScope) -> Unit {

  @Composable
  override fun invoke(p1: LazyItemScope) {
    // When this is false nothing is emitted, and the passed states keep their values without being
    // read.
    if (viewModel.isSymptomChecked) {
      symptomsLogItemsLine(
        amount = symptomValueState,
        symptoms = viewModel.symptomItems,
        visible = showSymptomsState,
        intensity = intensityState
      )
    }
  }
}
