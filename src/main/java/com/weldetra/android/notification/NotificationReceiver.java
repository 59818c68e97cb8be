/*
 * Redirects every received broadcast to NotificationReceiverIntentService in this package, started
 * as a wakeful service.
 */
package com.weldetra.android.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Forwards received broadcasts to NotificationReceiverIntentService as a wakeful service.
 */
public class NotificationReceiver extends WakefulBroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    // setComponent changes the received intent itself, so its action and extras reach the service,
    // and a wake lock is held until completeWakefulIntent is called with it.
    Intent intentService = intent.setComponent(
        new ComponentName(context.getPackageName(),
            NotificationReceiverIntentService.class.getName()));
    startWakefulService(context, intentService);
  }
}
