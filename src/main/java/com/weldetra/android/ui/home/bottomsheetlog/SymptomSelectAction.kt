/*
 * Handles a tap on the symptom at a list index. A previous symptom left at intensity NONE is
 * dropped first. A different tapped symptom becomes current and shows its stored intensity, and
 * tapping the same symptom again toggles the picker's visibility.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.weldetra.android.ui.dailylog.Intensity
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker

class SymptomSelectAction(
  private val symptoms: List<Symptom>,
  private val symptomTracker: SymptomTracker,
  private val selectedSymptoms: SnapshotStateList<Symptom>,
  private val intensityState: MutableState<Intensity>,
  private val isVisibleState: MutableState<Boolean>,
  private val currentSymptomState: MutableState<Symptom?>
) : (Int) -> Unit {

  override fun invoke(p1: Int) {
    val previousSymptom = currentSymptomState.value
    // p1 must be a valid index into symptoms, or this throws.
    val currentSymptom = symptoms[p1]
    // Drop the previous symptom if no intensity was chosen for it
    if (null != previousSymptom
      && symptomTracker.getIntensity(previousSymptom) == Intensity.NONE) {
      selectedSymptoms.removeIf {
        it == previousSymptom
      }
      currentSymptomState.value = null
    }

    // If the same symptom is tapped while at NONE, it was just removed above and is not re-added,
    // which leaves no symptom current.
    if (previousSymptom != currentSymptom) {
      if (!selectedSymptoms.contains(currentSymptom)) {
        selectedSymptoms.add(currentSymptom)
      }
      currentSymptomState.value = currentSymptom
      // Show the intensity already stored for the selected symptom
      intensityState.value = symptomTracker.getIntensity(currentSymptom)
    }
    // For example, tapping A while A is current and visible gives false and hides the picker.
    // Tapping A again gives true. Tapping a different symptom B always shows it.
    val showSymptom = previousSymptom != currentSymptom || !isVisibleState.value
    isVisibleState.value = showSymptom
  }
}
