/*
 * Runs on the IntentService worker thread and acts only when an MFP token is stored. It builds a
 * list of fourteen dates, from today back through the thirteen days before it, and drops those the
 * database reports as complete. For each remaining date it fetches the food summary and cardio
 * exercises, saves them together, and pauses one second before the next date. scheduleAlarm starts
 * it about hourly. The dbModel and mfpApi fields are injected in onCreate.
 */
package com.weldetra.android.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.connection.MfpApi;
import com.weldetra.android.connection.MfpExercise;
import com.weldetra.android.connection.MfpMeal;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.data.SimpleDate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fetches MFP meals and exercises for the last 14 days that are not stored yet and saves them.
 */
public class LoadMfpDataService extends IntentService {

    @Inject
    DbModel dbModel;
    @Inject
    MfpApi mfpApi;

    public LoadMfpDataService() {
        super("LoadMfpDateService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GlowApplication.inject(this, this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        UserPrefs prefs = UserPrefs.get(this);
        String mfpToken = prefs.getMfpToken();
        if (mfpToken != null) {
            SimpleDate[] dates = new SimpleDate[14];
            SimpleDate startDate = SimpleDate.today();
            dates[0] = startDate;
            for (int i = 1; i < 14; i++)
                dates[i] = startDate.addDays(-i);
            List<SimpleDate> completedDates = dbModel.getCompletedNutritionDates();
            List<SimpleDate> missingDates = new ArrayList<>();
            for (int i = 0; i < 14; i++) {
                // The match relies on SimpleDate equality between the stored dates and these.
                if (!completedDates.contains(dates[i]))
                    missingDates.add(dates[i]);
            }
            for (SimpleDate date : missingDates) {
                try {
                    MfpMeal meal = mfpApi.getFoodSummary(date);
                    MfpExercise exercise = mfpApi.getCardioExercises(date);
                    // A failure on either fetch skips saving that date.
                    dbModel.saveNutrition(date, meal, exercise);
                    // Spaces requests one second apart; after a failed date the exception jumps
                    // past this pause.
                    SystemClock.sleep(1000);
                } catch (IOException e) {
                    Log.e("LoadMfpDateService", e.toString());
                }
            }
        }
    }

    /**
     * Request code 1200 with FLAG_NO_CREATE registers the alarm only once. A trigger time of 12 ms
     * of elapsed time is already past, so the first run comes right away and then about hourly.
     */
    public static void scheduleAlarm(Context context) {
        Intent intent = new Intent(context, LoadMfpDataService.class);
        boolean alarmUp = (PendingIntent.getService(context, 1200, intent, PendingIntent.FLAG_NO_CREATE) != null);
        if (!alarmUp) {
            final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    12, AlarmManager.INTERVAL_HOUR,
                    PendingIntent.getService(context, 1200, intent, 0));
        }
    }
}
