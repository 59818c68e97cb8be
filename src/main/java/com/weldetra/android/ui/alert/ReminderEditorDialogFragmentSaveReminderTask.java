/*
 * Stores the edited reminder through reminderHelper off the main thread. Afterwards, on the main
 * thread, it posts a change event and dismisses the editor.
 */
package com.weldetra.android.ui.alert;

import android.os.AsyncTask;

import com.weldetra.android.event.ReminderChangeEvent;

class ReminderEditorDialogFragmentSaveReminderTask extends AsyncTask<Void, Void, Void> {

  public final ReminderEditorDialogFragment fragment;

  public ReminderEditorDialogFragmentSaveReminderTask(ReminderEditorDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public Void doInBackground(Void[] params) {
    // A null reminder skips the write, but the event is still posted and the dialog is still
    // closed.
    if (fragment.reminder != null) {
      fragment.reminderHelper.updateReminder(fragment.reminder);
    }
    return null;
  }

  @Override public void onPostExecute(Void aVoid) {
    super.onPostExecute(aVoid);
    fragment.train3.post(new ReminderChangeEvent(fragment.reminder));
    fragment.dismiss();
  }
}
