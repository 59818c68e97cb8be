/*
 * On every received broadcast, ignores the intent's contents and asks PushJob to schedule an
 * immediate run.
 */
package com.weldetra.android.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldetra.android.job.PushJob;

public class PushAlarmReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        PushJob.scheduleNow();
    }
}
