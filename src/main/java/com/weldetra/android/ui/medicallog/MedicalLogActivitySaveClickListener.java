/*
 * Handles the save button by logging the click and calling saveLogs, which either closes the
 * screen or starts the save task. Debouncing drops quick repeated taps.
 */
package com.weldetra.android.ui.medicallog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.log.Blaster;

final class MedicalLogActivitySaveClickListener extends DebouncingOnClickListener {
  final MedicalLogActivity activity;

  MedicalLogActivitySaveClickListener(MedicalLogActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    Blaster.logEvent("android button clicked - medical log save", null);
    this.activity.saveLogs();
  }
}
