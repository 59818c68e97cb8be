/*
 * Forwards save-button clicks to MedicationNonFtActivity.saveChanges, using ButterKnife's
 * debouncing listener so rapid repeat taps are dropped.
 */
package com.weldetra.android.ui.medication;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MedicationNonFtActivitySaveClickListener extends DebouncingOnClickListener {
  public MedicationNonFtActivitySaveClickListener(MedicationNonFtActivity activity) {
    this.activity = activity;
  }

  public final MedicationNonFtActivity activity;

  @Override
  public final void doClick(View view) {
    activity.saveChanges();
  }
}
