/*
 * When the medication list view is tapped, opens the medication screen for the same date, with the
 * log page as its source. Because it is a debouncing listener, quick repeated taps are dropped
 * instead of opening several screens.
 */
package com.weldetra.android.ui.medicallog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.data.LogConstants;
import com.weldetra.android.ui.medication.MedicationNonFtActivity;

final class MedicalLogActivityMedicationListClickListener extends DebouncingOnClickListener {
  final MedicalLogActivity activity;

  MedicalLogActivityMedicationListClickListener(MedicalLogActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.startActivity(MedicationNonFtActivity.newIntent(this.activity, this.activity.date,
        LogConstants.Source.LOG_PAGE, "medical_log"));
  }
}
