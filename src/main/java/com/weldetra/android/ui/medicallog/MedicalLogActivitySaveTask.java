/*
 * Writes the activity's changedLogs for its date in the background and, when the edits include a
 * positive trigger shot time, schedules reminders from it. On completion it starts the push
 * service, reloads the period manager and finishes the activity.
 */
package com.weldetra.android.ui.medicallog;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.weldetra.android.R;
import com.weldetra.android.data.FertilityTreatment;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.android.sync.PushService;

class MedicalLogActivitySaveTask extends AsyncTask<Void, Void, Void> {
  final MedicalLogActivity activity;

  MedicalLogActivitySaveTask(MedicalLogActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  protected Void doInBackground(Void... params) {
    activity.dbModel.saveMedicalLogs(activity.changedLogs, activity.date);
    // Reminders come only from a changed trigger shot time, and an empty or zero value schedules
    // none.
    if (activity.changedLogs.containsKey("hCGTriggerShotTime")) {
      final String triggerShotTimeString = activity.changedLogs.get("hCGTriggerShotTime");
      if (!TextUtils.isEmpty(triggerShotTimeString)) {
        final long triggerShotTime = Long.parseLong(triggerShotTimeString);
        if (triggerShotTime > 0L) {
          // times are in seconds: remind 36 hours after the trigger shot
          final long remindTime = 129600L + triggerShotTime;
          if (remindTime > TimeUtil.currentTimeSeconds()) {
            activity.reminderHelper.addReminder(activity.getString(R.string.medical_log_trigger_shot_reminder), remindTime);
            // follow-up reminder 37 hours after the trigger shot
            final long followUpRemindTime = triggerShotTime + 133200L;
            // This treatment comes from user prefs, defaulting to -1, not from the per-date value
            // used to choose the layout.
            final FertilityTreatment treatment = FertilityTreatment.fromCode(activity.userPrefs.getInt("fertility_treatment", -1));
            if (treatment == FertilityTreatment.IUI) {
              activity.reminderHelper.addReminder(activity.getString(R.string.medical_log_trigger_shot_reminder_insemination), followUpRemindTime);
            }
            else if (treatment == FertilityTreatment.IVF) {
              activity.reminderHelper.addReminder(activity.getString(R.string.medical_log_trigger_shot_reminder_egg_retrieval), followUpRemindTime);
            }
          }
        }
      }
    }
    return null;
  }

  @Override
  protected void onPostExecute(final Void result) {
    PushService.start(this.activity);
    activity.periodManager.reload();
    activity.finish();
  }
}
