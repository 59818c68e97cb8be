/*
 * Flushes queued log events on a worker thread and schedules that flush with a one-shot alarm.
 * scheduleLogging() arms a wakeup alarm aimed at LogAlarmReceiver, and onHandleIntent() calls
 * LoggerManager.flushLogs(). onCreate() fills loggerManager through GlowApplication.inject(), so
 * it must run before any intent is handled.
 */
package com.weldetra.android.log;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.weldetra.android.base.GlowApplication;

public class LoggingService extends IntentService {
    LoggerManager loggerManager;

    public LoggingService() {
        super("LoggingService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GlowApplication.inject(this, this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        loggerManager.flushLogs();
    }

    /** The intent that starts this service to send the queued events. */
    public static Intent createIntent(Context context) {
        return new Intent(context, LoggingService.class);
    }

    public static void scheduleLogging(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, LogAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                20,
                intent, 0);

        // Cancelling the matching PendingIntent first drops any pending alarm, so repeated calls
        // push the alarm back instead of stacking several.
        alarmManager.cancel(pendingIntent);

        // INTERVAL_FIFTEEN_MINUTES is 900000 ms, so the delay is 900000 / 90 = 10000 ms, ten
        // seconds of elapsed time, and the alarm wakes the device.
        alarmManager.set(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + (AlarmManager.INTERVAL_FIFTEEN_MINUTES / 90),
                pendingIntent);
    }
}
