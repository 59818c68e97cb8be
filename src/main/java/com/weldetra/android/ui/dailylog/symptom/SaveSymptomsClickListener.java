/*
 * Handles taps on the symptom screen's save button, with repeated taps debounced by the base
 * listener. When the tracker has changes, it raises the stored log counts and saves them as JSON.
 * It then either saves the log itself through SaveTask or hands the tracker back to
 * DailyLogActivity. Without changes it only calls scheduleRecreate.
 */
package com.weldetra.android.ui.dailylog.symptom;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.popup.PopupManager;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.dailylog.DailyLogActivity;
import com.weldetra.log.Blaster;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

class SaveSymptomsClickListener extends DebouncingOnClickListener {
  private final SymptomActivity activity;

  public SaveSymptomsClickListener(SymptomActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    if (activity.symptomTracker.hasChanges()) {
      PopupManager.INSTANCE.setPopupEnabled(true);

      List<Symptom> symptoms = activity.symptomTracker.getSymptoms();
      for (int i = 0; i < symptoms.size(); i++) {
        Symptom symptom = symptoms.get(i);
        // Only symptoms absent from the tracker when the screen opened are counted. For example,
        // if CRAMPS was already logged and ACNE is newly added with a stored count of 2, only ACNE
        // moves to 3.
        if (!activity.loggedSymptoms.contains(symptom)) {
          int times = 1;
          if (activity.symptomLogCounts.containsKey(symptom)) {
            times = activity.symptomLogCounts.get(symptom) + 1;
          }
          activity.symptomLogCounts.put(symptom, times);
        }
      }
      // These saved counts are what SymptomActivity.getSymptomList reads back to build its
      // most-logged section.
      activity.localUserPrefs.putString("com.weldetra.android.symptom_logged_times",
          new Gson().toJson(activity.symptomLogCounts));

      // The caller decides this through createIntent. True saves here and finishes; false returns
      // the edited tracker for the caller to save.
      if (activity.getIntent().getBooleanExtra("canSaveLog", false)) {
        Blaster.e("button_click_home_shortcut_daily_log_save",
            (HashMap<String, String>) null);
        activity.localUserPrefs.addDateIfIntervalPassed("premium_trigger_last_view_symptom_date",
            SimpleDate.now(), activity.userPrefs.getCreatedDate());
        activity.new SaveTask().execute();

      } else {
        Intent result = new Intent(activity, DailyLogActivity.class)
            .putExtra("symptomTracker", activity.symptomTracker)
            .putExtra("pageSource", "symptom");
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
      }
    } else {
      activity.scheduleRecreate();
    }
  }
}
