/*
 * Loads the stored medical log values for the activity's date off the main thread, then fills
 * whichever input widgets the layout has. onPreExecute shows the loading view, and doInBackground
 * reads the key-to-value map from the database model. onPostExecute runs on the main thread: it
 * stores that map as savedLogs, overlays the unsaved changedLogs on it, and pushes the merged map
 * into each input that is present before hiding the loading view. Setting savedLogs here is what
 * lets back presses and saveLogs go ahead, since both treat a null savedLogs as not yet loaded.
 */
package com.weldetra.android.ui.medicallog;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.weldetra.android.db.MedicalLog;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.utils.NumberUtil;
import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.LocalDateTime;

class MedicalLogActivity$LoadOrCreateTask extends AsyncTask<Void, Void, Map<String, String>> {
  final MedicalLogActivity activity;

  MedicalLogActivity$LoadOrCreateTask(MedicalLogActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  protected Map<String, String> doInBackground(final Void... params) {
    return this.activity.dbModel.getMedicalLogs(this.activity.date);
  }

  @Override
  protected void onPostExecute(final Map<String, String> result) {
    // A null result from the database becomes an empty map, so savedLogs is never left null once
    // this runs.
    Map<String, String> loadedLogs = result;
    if (loadedLogs == null) {
      loadedLogs = new HashMap<>();
    }
    // savedLogs and the widgets are touched only on the main thread, and these checks fail fast if
    // that ever stops holding.
    Preconditions.checkState(ThreadUtil.isMainThread());
    activity.savedLogs = Preconditions.checkNotNull(loadedLogs);
    Preconditions.checkState(ThreadUtil.isMainThread());
    Preconditions.checkNotNull(activity.savedLogs);
    Preconditions.checkNotNull(activity.changedLogs);
    new StringBuilder("MedicalLog changed values: ").append(activity.changedLogs.toString());
    // unsaved changes take precedence over the saved values
    final Map<String, String> mergedLogs = new HashMap<>();
    mergedLogs.putAll(activity.savedLogs);
    // Because changedLogs goes second, a key found in both maps takes the unsaved value: saved "1"
    // and changed "2" give "2". This keeps edits restored after recreation visible after the
    // reload in onResume.
    mergedLogs.putAll(activity.changedLogs);
    if (activity.bloodInput != null) {
      activity.bloodInput.setValue(mergedLogs);
    }
    if (activity.ultrasoundInput != null) {
      activity.ultrasoundInput.setValue(mergedLogs);
    }
    if (activity.hcgInput != null) {
      final HcgInput hcgInput = activity.hcgInput;
      hcgInput.date = activity.date;
      // When no status is stored, the selector falls back to SELECTOR_NONE instead of parsing a
      // missing value.
      hcgInput.triggerShotStatus = mergedLogs.containsKey("hCGTriggerShot")
          ? NumberUtil.parseInt(mergedLogs.get("hCGTriggerShot"))
          : MedicalLog.SELECTOR_NONE;
      hcgInput.triggerShotInput.updateValue(MedicalLog.selectStatusToBoolean(hcgInput.triggerShotStatus), false);
      // The stored time is in epoch seconds, and an empty or missing value becomes 0, which clears
      // the text. For example, 3600 becomes 3600000 ms for LocalDateTime and is shown in local
      // time as HH:mm.
      hcgInput.triggerShotTime = !TextUtils.isEmpty(mergedLogs.get("hCGTriggerShotTime"))
          ? Long.parseLong(mergedLogs.get("hCGTriggerShotTime"))
          : 0L;
      if (hcgInput.triggerShotTime == 0L) {
        hcgInput.triggerShotTimeText = null;
      } else {
        hcgInput.triggerShotTimeText = new LocalDateTime(hcgInput.triggerShotTime * 1000L).toString("HH:mm");
      }
      hcgInput.updateViews();
    }
    if (activity.inseminationInput != null) {
      activity.inseminationInput.setValue(mergedLogs);
    }
    if (activity.eggInput != null) {
      activity.eggInput.setValue(mergedLogs);
    }
    if (activity.freezeInput != null) {
      activity.freezeInput.setValue(mergedLogs);
    }
    if (activity.transferInput != null) {
      activity.transferInput.setValue(mergedLogs);
    }
    activity.loadingView.setVisibility(View.GONE);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    this.activity.loadingView.setVisibility(View.VISIBLE);
  }
}
