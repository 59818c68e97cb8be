/*
 * Negative-button handler for the treatment delete dialog that the long-click listener builds. It
 * closes the dialog and leaves the adapter's list untouched.
 */
package com.weldetra.android.ui.profile;

import android.content.DialogInterface;

/**
 * Dialog button that only dismisses; nothing is deleted.
 */
class TreatmentHistoryAdapterDeleteCancelClickListener implements DialogInterface.OnClickListener {

  final TreatmentHistoryAdapter adapter;

  TreatmentHistoryAdapterDeleteCancelClickListener(TreatmentHistoryAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
