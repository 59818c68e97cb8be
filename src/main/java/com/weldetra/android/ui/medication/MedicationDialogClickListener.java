/*
 * Routes a dialog button press back to MedicationDetailActivity: mode 0 starts the activity's
 * DeleteTask in the background, and any other mode calls trySave.
 */
package com.weldetra.android.ui.medication;

import android.content.DialogInterface;

public final class MedicationDialogClickListener implements DialogInterface.OnClickListener {
  public final int mode;
  public final MedicationDetailActivity activity;
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Only 0 is matched, so every other mode value, 1 or any other, takes the save branch.
    switch (this.mode) {
      case 0:
        {
          int[] unitPluralIds = MedicationDetailActivity.unitPluralIds;
          this.activity.new DeleteTask().execute(new Void[0]);
          return;
        }
      default:
        {
          int[] unitPluralIds = MedicationDetailActivity.unitPluralIds;
          this.activity.trySave();
          return;
        }
    }
  }

  public MedicationDialogClickListener(MedicationDetailActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }
}
