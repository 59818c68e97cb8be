/*
 * Holds one MedicationDetail in a public, mutable field that the constructor sets without checks.
 */
package com.weldetra.android.event;

import com.weldetra.android.ui.medication.MedicationDetail;

public class MedicationItemClickEvent  {
  public MedicationDetail medication;

  public MedicationItemClickEvent(MedicationDetail medication) {
    this.medication = medication;
  }
}
