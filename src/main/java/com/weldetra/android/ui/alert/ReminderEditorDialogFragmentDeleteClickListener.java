package com.weldetra.android.ui.alert;

import android.app.ProgressDialog;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.log.Blaster;

/**
 * Click handler for the delete button. Entries with an appointment id are removed as appointments,
 * and all others are removed by uuid as reminders.
 */
class ReminderEditorDialogFragmentDeleteClickListener extends DebouncingOnClickListener {
  public final ReminderEditorDialogFragment fragment;

  public ReminderEditorDialogFragmentDeleteClickListener(
      ReminderEditorDialogFragment paramT) {
    this.fragment = paramT;
  }

  @Override
  public void doClick(View view) {
    ReminderEditorDialogFragment fragment = this.fragment;
    Blaster.logEvent("button_click_genius_reminder_removed", null);
    if (fragment.reminder.getAppointmentId() != null) {
      // Remove appointment
      if (fragment.reminder.getAppointmentId() != null) {
        // This progress dialog cannot be cancelled, so the user waits until the callback dismisses
        // it.
        ProgressDialog progressDialog =
            ProgressDialog.show(fragment.getActivity(), null, null, false);
        fragment.apptRmdService.removeAppointment(fragment.reminder.getAppointmentId())
            .enqueue(new ReminderEditorDialogFragmentRemoveAppointmentCallback(fragment, progressDialog));
      }
    } else {
      // Remove reminder
      ProgressDialog progressDialog =
          ProgressDialog.show(fragment.getActivity(), null, null, false);
      fragment.apptRmdService.removeReminder(fragment.reminder.getUuid())
          .enqueue(new ReminderEditorDialogFragmentRemoveReminderCallback(fragment, progressDialog));
    }
  }

}
