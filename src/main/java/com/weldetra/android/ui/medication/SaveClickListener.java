/*
 * Forwards debounced taps on the save action to the host's trySave, which validates the inputs
 * before saving.
 */
package com.weldetra.android.ui.medication;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveClickListener extends DebouncingOnClickListener {

  private final MedicationDetailActivity host;

  SaveClickListener(MedicationDetailActivity host) {
    this.host = host;
  }

  @Override
  public void doClick(View v) {
    host.trySave();
  }
}
