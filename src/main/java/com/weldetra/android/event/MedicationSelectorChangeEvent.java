/*
 * Carries a Medication with an int position in public mutable fields; the constructor takes
 * position first, the reverse of field order.
 */
package com.weldetra.android.event;

import com.weldetra.android.ui.medication.MedicationTracker;

public class MedicationSelectorChangeEvent {
  public MedicationTracker.Medication medication;
  public int position;

  public MedicationSelectorChangeEvent(int position, MedicationTracker.Medication medication) {
    this.position = position;
    this.medication = medication;
  }


}
