/*
 * Handles the delete control. It logs a click event, shows a progress dialog, and asks the server
 * to remove either the appointment, by appointment id, or the reminder, by uuid. The matching
 * callback closes the progress dialog and dismisses the editor on every outcome, and deletes local
 * rows only on success.
 */
package com.weldetra.android.ui.alert;

import android.app.ProgressDialog;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.log.Blaster;

class ReminderEditorDialogFragmentDeleteClickListener extends DebouncingOnClickListener {
  public final ReminderEditorDialogFragment fragment;

  public ReminderEditorDialogFragmentDeleteClickListener(
      ReminderEditorDialogFragment paramT) {
    this.fragment = paramT;
  }

  @Override
  public void doClick(View view) {
    Blaster.logEvent("button_click_genius_reminder_removed", null);
    if (this.fragment.reminder.getAppointmentId() != null) {
      // Remove appointment
      if (this.fragment.reminder.getAppointmentId() != null) {
        // The last argument false makes the progress dialog not cancelable, so it stays until the
        // callback dismisses it.
        ProgressDialog progressDialog =
            ProgressDialog.show(this.fragment.getActivity(), null, null, false);
        this.fragment.apptRmdService.removeAppointment(this.fragment.reminder.getAppointmentId())
            .enqueue(new ReminderEditorDialogFragmentRemoveAppointmentCallback(this.fragment, progressDialog));
      }
    } else {
      // Remove reminder
      ProgressDialog progressDialog =
          ProgressDialog.show(this.fragment.getActivity(), null, null, false);
      this.fragment.apptRmdService.removeReminder(this.fragment.reminder.getUuid())
          .enqueue(new ReminderEditorDialogFragmentRemoveReminderCallback(this.fragment, progressDialog));
    }
  }

}
