package com.weldetra.android.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm that LoggingService.scheduleLogging sets and starts LoggingService to send
 * the queued events.
 */
public class LogAlarmReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    context.startService(LoggingService.createIntent(context));
  }
}
