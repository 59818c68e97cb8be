/*
 * Handles an intensity choice for the symptom the picker is showing. It updates the tracker,
 * copies the tracker's packed value and the chosen intensity into Compose state, and posts an
 * UpdateSymptomEvent carrying the tracker. Choosing NONE also deselects the symptom.
 * SymptomSelectAction must have set currentSymptomState before this runs.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.weldetra.android.event.UpdateSymptomEvent
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.dailylog.Intensity
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker
import java.math.BigInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Applies the chosen intensity to the current symptom and hides the picker after half a second.
 */
class SymptomIntensityAction(
  private val symptomTracker: SymptomTracker,
  private val symptomValueState: MutableState<BigInteger>,
  private val intensityState: MutableState<Intensity>,
  private val selectedSymptoms: SnapshotStateList<Symptom>,
  private val coroutineScope: CoroutineScope,
  private val currentSymptomState: MutableState<Symptom?>,
  private val isVisibleState: MutableState<Boolean>,
) : (Intensity) -> Unit {

  override fun invoke(p1: Intensity) {
    // Throws if no symptom is current.
    val symptom = currentSymptomState.value!!
    symptomTracker.setIntensity(symptom, p1)
    // packed is read after setIntensity, so the state holds a value that includes this change.
    symptomValueState.value = symptomTracker.packed
    intensityState.value = p1
    Train.getInstance().post(UpdateSymptomEvent(symptomTracker))
    // With NONE, the current symptom is cleared and removed from selectedSymptoms.
    if (p1 == Intensity.NONE) {
      val currentSymptom = currentSymptomState.value
      currentSymptomState.value = null
      selectedSymptoms.removeIf {
        it == currentSymptom
      }
    }
    // The picker hides 500 ms later on coroutineScope. If that scope is cancelled first, the
    // picker stays visible.
    coroutineScope.launch {
      delay(500)
      isVisibleState.value = false
    }
  }
}
