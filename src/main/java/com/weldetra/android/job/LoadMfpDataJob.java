/*
 * Downloads daily food and cardio summaries for the last fourteen days from an MFP service and
 * stores them through the nutrition DAO. A run ends at once when user prefs hold no MFP
 * connection. Otherwise it requests only the dates the DAO does not already report, and it saves
 * each day as it arrives.
 */
package com.weldetra.android.job;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;
import com.weldetra.android.connection.MfpApi;
import com.weldetra.android.connection.MfpExercise;
import com.weldetra.android.connection.MfpMeal;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.roomdb.dao.NutritionDao;
import com.weldetra.android.trion.data.SimpleDate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class LoadMfpDataJob extends Job {
  public final Context context;

  public final NutritionDao nutritionDao;

  public final MfpApi mfpApi;

  public LoadMfpDataJob(Context context,
                        NutritionDao nutritionDao,
                        MfpApi mfpApi) {
    this.context = context;
    this.nutritionDao = nutritionDao;
    this.mfpApi = mfpApi;
  }

  @NonNull
  @Override
  public final Result onRunJob(@NonNull Params params) {
    Timber.d("Running LoadMfpDataJob...", new Object[0]);
    if (UserPrefs.Companion.getInstance(context).getMfp() == null) {
      return Result.SUCCESS;
    }

    // Fourteen dates: today and the thirteen days before it.
    final int maxRequest = 14;
    SimpleDate today = SimpleDate.now();

    // Index 0 is today and index i is i days back, so with maxRequest 14 the oldest date is today
    // minus 13.
    SimpleDate[] datesToFetch = new SimpleDate[maxRequest];
    datesToFetch[0] = today;
    for (int i = 1; i < maxRequest; i++) {
      datesToFetch[i] = today.plusDays(-i);
    }

    // Dates already stored (past days marked completed, and today once it has a row) are skipped,
    // so a rerun only requests dates still missing.
    List<SimpleDate> datesAlreadyFetched =
        nutritionDao.getDates(SimpleDate.now().toString());

    List<SimpleDate> datesToCall = new ArrayList<>();
    for (int i = 0; i < datesToFetch.length; i++) {
      SimpleDate date = datesToFetch[i];
      // Only fetch data that has never been fetched before
      if (!datesAlreadyFetched.contains(date)) {
        datesToCall.add(date);
      }
    }

    // Each date is fetched and saved on its own, so a failure on one day does not lose the days
    // already saved.
    for (SimpleDate date : datesToCall) {
      try {
        final MfpMeal meal = mfpApi.getFoodSummary(date);
        final MfpExercise exercise = mfpApi.getCardioExercises(date);

        nutritionDao.saveDailySummary(date, meal, exercise);

        // The one-second pause follows only a successful save; a date that fails skips it and
        // moves straight on.
        SystemClock.sleep(1000);
      } catch (IOException e) {
        Timber.d("glow.LoadMfpDataJob");
        Timber.e(e);
      }
    }
    // The result is SUCCESS even when some dates failed.
    return Result.SUCCESS;
  }
}
