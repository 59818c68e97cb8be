/*
 * Handles the discard button of the unsaved-changes prompt. If the draft points at a reminder that
 * the saved medication does not own, that reminder is deleted by UUID on a background thread and
 * the reminder job is rescheduled. Both branches then call the activity's scheduleRecreate on the
 * main thread.
 */
package com.weldetra.android.ui.medication;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.weldetra.android.job.ReminderJob;
import com.weldetra.android.reminder.ReminderHelper;
import com.weldetra.android.roomdb.entity.ReminderV27;
import com.google.common.base.Objects;

/**
 * remove Reminder and finish activity when cancel editing medication
 */
class DiscardClickListener implements DialogInterface.OnClickListener {

  private final MedicationDetailActivity activity;

  DiscardClickListener(MedicationDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // The reminder is still the saved one, so there is nothing to delete
    if (activity.originalDetail != null
        && Objects.equal(activity.originalDetail.reminderId,
        activity.draftDetail.reminderId)) {
      activity.scheduleRecreate();
    } else {
      // The DAO delete runs off the main thread, and scheduleRecreate waits for onPostExecute so
      // it runs on the UI thread after the delete.
      new AsyncTask<Void, Void, Void>() {
        @Override protected Void doInBackground(Void... params) {
          ReminderV27 reminder = activity.reminder;
          if (reminder != null) {
            ReminderHelper helper = activity.reminderHelper;
            if (!TextUtils.isEmpty(reminder.getUuid())) {
              helper.reminderV27Dao.deleteByUuid(reminder.getUuid());
            }
            ReminderJob.scheduleNow(null);
          }
          return null;
        }

        @Override protected void onPostExecute(Void aVoid) {
          super.onPostExecute(aVoid);
          activity.scheduleRecreate();
        }
      }.execute();
    }
  }
}
