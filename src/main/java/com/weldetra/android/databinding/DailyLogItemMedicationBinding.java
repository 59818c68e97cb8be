/*
 * Pairs the medication daily-log item's LinearLayout root with a nested
 * MedicalLogMedicationListEntryBinding for the entry inside it. getRoot returns the outer root,
 * and the nested binding's views stay reachable through medicationEntry.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class DailyLogItemMedicationBinding implements ViewBinding {

  public final MedicalLogMedicationListEntryBinding medicationEntry;

  public final LinearLayout rootLayout;

  public DailyLogItemMedicationBinding(LinearLayout rootView,
                                       MedicalLogMedicationListEntryBinding medicationEntry) {
    this.rootLayout = rootView;
    this.medicationEntry = medicationEntry;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
