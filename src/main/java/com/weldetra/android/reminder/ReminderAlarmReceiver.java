package com.weldetra.android.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldetra.android.job.ReminderJob;

import timber.log.Timber;

/**
 * Receives reminder alarms and hands them on to {@link ReminderJob}.
 */
public class ReminderAlarmReceiver extends BroadcastReceiver {
  /**
   * Does no work itself; the job runs with the alarm's intent passed through unchanged.
   */
  @Override public final void onReceive(Context context, Intent intent) {
    Timber.d("On receive", new Object[0]);
    ReminderJob.scheduleNow(intent);
  }
}
