/*
 * Fetches MfpApi food summaries and cardio exercises for each of the last 14 days that DbModel
 * does not list as completed, and saves each pair through DbModel. GlowApplication.inject fills
 * both fields in onCreate, which Android runs before onHandleIntent, so the worker thread always
 * sees them set.
 */
package com.weldetra.android.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.SystemClock;

import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.connection.MfpApi;
import com.weldetra.android.connection.MfpExercise;
import com.weldetra.android.connection.MfpMeal;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.utils.GlowDebugLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LoadMfpDateService extends IntentService {

  @Inject MfpApi mfpApi;

  @Inject DbModel dbModel;

  public LoadMfpDateService() {
    super("LoadMfpDateService");
  }

  @Override public void onCreate() {
    super.onCreate();
    GlowApplication.inject(this, this);
  }

  @Override protected void onHandleIntent(Intent intent) {
    // When UserPrefs.getMfp() returns null, this intent does no work at all.
    if (UserPrefs.getInstance(LoadMfpDateService.this).getMfp() == null) {
      return;
    }

    // today and the 13 days before it
    SimpleDate[] dateList = new SimpleDate[14];
    SimpleDate dateToday = SimpleDate.today();
    dateList[0] = dateToday;
    for (int i = 1; i < 14; i++) {
      dateList[i] = dateToday.addDays(-i);
    }

    // The contains check relies on SimpleDate equality, so a date already completed is skipped; if
    // all 14 dates are stored, no request is made.
    List<SimpleDate> dates = dbModel.getCompletedNutritionDates();
    List<SimpleDate> datesNotInDb = new ArrayList<>();
    for (int i = 0; i < 14; i++) {
      SimpleDate d = dateList[i];
      if (!dates.contains(d)) datesNotInDb.add(d);
    }

    // Each date is handled on its own: an IOException on one date is logged and the loop moves on,
    // so nothing is saved for that date in this run.
    for (SimpleDate d : datesNotInDb) {
      try {
        MfpMeal meal = mfpApi.getFoodSummary(d);
        MfpExercise mfpExercise = mfpApi.getCardioExercises(d);

        dbModel.saveNutrition(d, meal, mfpExercise);
        // The one-second pause follows only a successful save, so 14 missing dates that all
        // succeed take at least 14 seconds.
        SystemClock.sleep(1000);
      } catch (IOException e) {
        GlowDebugLog.logError("LoadMfpDateService", e.toString());
      }
    }
  }
}
