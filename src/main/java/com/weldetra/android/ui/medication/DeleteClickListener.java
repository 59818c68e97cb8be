/*
 * Asks for confirmation before deleting the medication. The positive button hands the host
 * activity to MedicationDialogClickListener with argument 0. The negative button uses
 * ReviewDialogClickListener.medicationClick.
 */
package com.weldetra.android.ui.medication;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.R;
import com.weldetra.android.fertility.review.ReviewDialogClickListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

class DeleteClickListener extends DebouncingOnClickListener {

  private final MedicationDetailActivity host;

  DeleteClickListener(MedicationDetailActivity host) {
    this.host = host;
  }

  @Override
  public void doClick(View v) {
    // A new dialog is built on each tap, so the debouncing base class keeps a fast double tap from
    // stacking two.
    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(host, 0);
    dialogBuilder.setMessage(R.string.medication_dialog_delete);
    dialogBuilder.setNegativeButton(
        android.R.string.no,
        ReviewDialogClickListener.medicationClick);
    dialogBuilder.setPositiveButton(
        R.string.medication_dialog_delete_button_yes,
        new MedicationDialogClickListener(host, 0));
    dialogBuilder.create().show();
  }
}
