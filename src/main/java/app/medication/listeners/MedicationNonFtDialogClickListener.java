/*
 * Dialog click handler that forwards a button press to the owning medication activity.
 */
package app.medication.listeners;

import android.content.DialogInterface;

import com.weldetra.android.ui.medication.MedicationNonFtActivity;

/**
 * Action 0 saves the changes; any other action closes the activity.
 */
public final class MedicationNonFtDialogClickListener implements DialogInterface.OnClickListener {
  public final int action;
  public final MedicationNonFtActivity activity;

  public MedicationNonFtDialogClickListener(MedicationNonFtActivity clickActivity, int action) {
    this.action = action;
    this.activity = clickActivity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // The pressed button (which) is ignored, and only the action fixed at construction decides the
    // outcome, so each dialog button needs its own listener instance.
    switch (action) {
      case 0:
        activity.saveChanges();
        break;
      default:
        activity.finish();
        break;
    }
  }
}
