package com.weldetra.android.ui.alert;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.event.ReminderDeleteEvent;
import com.weldetra.android.job.ReminderJob;
import com.weldetra.android.trion.rest.JsonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for removing a plain reminder. Either outcome closes the dialog.
 */
class ReminderEditorDialogFragmentRemoveReminderCallback implements Callback<JsonResponse> {

  public final ProgressDialog progressDialog;
  public final ReminderEditorDialogFragment fragment;

  public ReminderEditorDialogFragmentRemoveReminderCallback(ReminderEditorDialogFragment fragment, ProgressDialog dialog) {
    this.fragment = fragment;
    this.progressDialog = dialog;
  }

  @Override public void onFailure(Call<JsonResponse> call, Throwable t) {
    if (progressDialog.isShowing()) progressDialog.dismiss();
    Toast.makeText(fragment.context, R.string.io_error, Toast.LENGTH_LONG).show();
    fragment.dismiss();
  }

  /**
   * On success the local row is deleted by id, then reminder jobs are rescheduled and listeners are told
   * about the deletion. The progress dialog is closed before the fragment is dismissed.
   */
  @Override public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
    if (!response.isSuccessful()) {
      onFailure(call, null);
      return;
    }
    long reminderId = fragment.reminder.getId();
    fragment.reminderHelper.reminderV27Dao.deleteById(reminderId);
    ReminderJob.scheduleNow(null);
    fragment.train3.post(new ReminderDeleteEvent(fragment.reminder));
    if (progressDialog.isShowing()) progressDialog.dismiss();
    fragment.dismiss();
  }
}
