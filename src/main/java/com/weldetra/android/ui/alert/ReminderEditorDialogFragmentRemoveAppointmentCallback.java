/*
 * Finishes an appointment delete request started by the delete listener, closing its progress
 * dialog and the editor whatever the outcome.
 */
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

class ReminderEditorDialogFragmentRemoveAppointmentCallback implements Callback<JsonResponse> {

  public final ProgressDialog progressDialog;
  public final ReminderEditorDialogFragment fragment;

  public ReminderEditorDialogFragmentRemoveAppointmentCallback(ReminderEditorDialogFragment fragment, ProgressDialog dialog) {
    this.fragment = fragment;
    this.progressDialog = dialog;
  }

  /**
   * Also called for non-2xx responses, with a null throwable. The user sees the io_error toast and
   * the editor closes, with local data left untouched.
   */
  @Override public void onFailure(Call<JsonResponse> call, Throwable t) {
    if (progressDialog.isShowing()) progressDialog.dismiss();
    Toast.makeText(fragment.context, R.string.io_error, Toast.LENGTH_LONG).show();
    fragment.dismiss();
  }

  /**
   * On a successful response, the appointment row and its reminder row, found by uuid, are deleted locally. Reminder
   * jobs are then rescheduled and listeners are notified.
   */
  @Override public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
    // Retrofit counts only 2xx codes as successful.
    if (!response.isSuccessful()) {
      onFailure(call, null);
      return;
    }
    // Unboxing needs a non-null appointment id, which the delete listener checks before choosing
    // this callback.
    long appointmentId = fragment.reminder.getAppointmentId();
    String uuid = fragment.reminder.getUuid();
    fragment.reminderHelper.appointmentDao.deleteById(appointmentId);
    fragment.reminderHelper.reminderV27Dao.deleteByUuid(uuid);
    ReminderJob.scheduleNow(null);
    fragment.train3.post(new ReminderDeleteEvent(fragment.reminder));
    if (progressDialog.isShowing()) progressDialog.dismiss();
    fragment.dismiss();
  }
}
