/*
 * Posts the title and image parts to the selected group off the main thread, wrapped in a progress
 * dialog. onPreExecute shows the dialog, doInBackground makes a blocking addTopic call, and
 * onPostExecute saves the group, dismisses the dialog and either reports an error or closes the
 * activity. It reads and writes the activity's adapter, prefs and progressDialog fields.
 */
package com.weldetra.android.ui.gg;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.prime.community.rest.JsonResponse;
import com.weldetra.android.trion.rx.RetrofitException;

import java.io.IOException;
import java.util.Map;

class ShareActivityAddTopicTask extends AsyncTask<Void, Void, JsonResponse> {
  public final ShareActivity activity;
  public final Map params;

  public ShareActivityAddTopicTask(ShareActivity activity, Map params) {
    this.activity = activity;
    this.params = params;
  }

  /**
   * Runs on a background thread; a RetrofitException or other IO error leaves the response null.
   */
  @Override protected JsonResponse doInBackground(Void... voids) {
    JsonResponse response = null;
    try {
      // The group id is read from the adapter at send time, and execute blocks this background
      // thread until the server answers or fails.
      retrofit2.Response httpResponse = activity.groupService.addTopic(
          this.activity.adapter.selectedGroupId, this.params).execute();
      response = (JsonResponse) httpResponse.body();
    } catch (RetrofitException | IOException ignored) { }
    return response;
  }

  @Override protected void onPreExecute() {
    super.onPreExecute();
    // The dialog is stored on the activity so that onPostExecute can dismiss it.
    this.activity.progressDialog = ProgressDialog
        .show(this.activity, null, this.activity.getString(R.string.common_loading_server), false);
  }

  @Override protected void onPostExecute(JsonResponse jsonResponse) {
    super.onPostExecute(jsonResponse);
    // The chosen group is saved before the result is checked, so even after a failed upload
    // buildGroupList preselects it the next time the screen opens.
    this.activity.localUserPrefs.putLong("com.weldetra.android.last_share_group_id", this.activity.adapter.selectedGroupId);
    if (this.activity.progressDialog != null) {
      this.activity.progressDialog.dismiss();
    }
    // A failed upload (no response, or an error rc) is reported and the screen stays for another try.
    if (jsonResponse == null || jsonResponse.getRc() != 0) {
      this.activity.showMessageRes(R.string.common_network_error, Toast.LENGTH_SHORT);
      return;
    }
    this.activity.finish();
  }
}
