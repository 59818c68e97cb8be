/*
 * Moves body and activity data between Google Fit and local storage. pullWeight reads one day's
 * weight samples and writes the newest into that day's DailyLog, marking it modified for pushing.
 * pullCalories steps day by day from the last stored nutrition date through today, writing each
 * day's expended-calorie total. pushHeight and pushWeight each insert a single sample stamped with
 * the current time. Every Fit call blocks on await for up to one minute, so these methods block
 * the thread that calls them.
 */
package com.weldetra.android.fit;

import com.weldetra.android.job.PushJob;
import com.weldetra.android.roomdb.DailyLogRepository;
import com.weldetra.android.roomdb.dao.NutritionDao;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.sync.Pusher;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.log.Blaster;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class FitClient {

  public final NutritionDao nutritionDao;
  public final Pusher pusher;
  public final DailyLogRepository dailyLogRepository;

  public FitClient(NutritionDao nutritionDao, Pusher pusher,
      DailyLogRepository dailyLogRepository) {
    this.nutritionDao = nutritionDao;
    this.pusher = pusher;
    this.dailyLogRepository = dailyLogRepository;
  }

  /**
   * Nothing is written when the day has no readings or its latest reading equals the stored
   * weight. So pulling the same day again does not mark the log modified a second time.
   */
  public final void pullWeight(GoogleApiClient googleApiClient, SimpleDate start) {
    // Reads the one day starting at start, and the end is one second before the next start, e.g.
    // from 2020-01-01 00:00 to 2020-01-01 23:59:59.
    SimpleDate end = start.plusDays(1);

    DataReadRequest readRequest = new DataReadRequest.Builder()
        .read(DataType.TYPE_WEIGHT)
        .setTimeRange(start.startOfDayEpochSeconds(), end.startOfDayEpochSeconds() - 1,
            TimeUnit.SECONDS)
        .build();

    DataReadResult dataReadResult =
        Fitness.HistoryApi.readData(googleApiClient, readRequest).await(1, TimeUnit.MINUTES);

    // Keep the most recent weight reading.
    float weight = 0f;
    // Example: points starting at 1000 ms with 60.0 and at 2000 ms with 59.5 leave weight at 59.5.
    // If two points share a start time, the first one seen is kept, because the test is strictly
    // greater.
    if (dataReadResult.getDataSets().size() > 0) {
      long latest = 0;
      for (DataSet dataSet : dataReadResult.getDataSets()) {
        for (DataPoint dataPoint : dataSet.getDataPoints()) {
          long startTime = dataPoint.getStartTime(TimeUnit.MILLISECONDS);
          if (startTime > latest) {
            latest = startTime;
            weight = dataPoint.getValue(Field.FIELD_WEIGHT).asFloat();
          }
        }
      }
    }

    // Zero here means no reading was found, because weight starts at 0 and only reading values
    // replace it.
    if (weight > 0) {
      DailyLog dailyLog = dailyLogRepository.getOrCreateLog(start);
      if (weight == dailyLog.getWeight()) {
        return;
      } else {
        // The change is recorded as modified for this date before the log is saved, and PushJob is
        // scheduled after the save.
        List<String> modified = new ArrayList<>();
        modified.add("weight");
        pusher.storeModifiedData(modified, start.toString());
        dailyLog.setWeight(weight);
        // The day's latest reading is stored on the log of that day.
        dailyLogRepository.saveDailyLogWithSource(dailyLog, "", "");
        PushJob.schedule();
        Blaster.logEvent("android_google_fit_pull_weight", null);
      }
    }
  }

  /**
   * Restarts at the latest stored date, so that day is read again and its total refreshed. With no
   * stored data it starts one year back, making one read per day, about 366 on a first run.
   */
  public final void pullCalories(GoogleApiClient googleApiClient) {
    SimpleDate start = nutritionDao.getLatestDate();
    if (start == null) {
      start = SimpleDate.now().plusYears(-1);
    }
    // Moves forward one day at a time up to and including today; each day's total is written to
    // that day.
    while (start.isBefore(SimpleDate.now()) || start.equals(SimpleDate.now())) {
      SimpleDate end = start.plusDays(1);

      // Uses the same one-day window as pullWeight, grouped into one-day buckets, so a day
      // normally gives one bucket of summed calories.
      DataReadRequest readRequest = new DataReadRequest.Builder()
          .setTimeRange(start.startOfDayEpochSeconds(),
              end.startOfDayEpochSeconds() - 1, TimeUnit.SECONDS)
          .bucketByTime(1, TimeUnit.DAYS)
          .aggregate(DataType.TYPE_CALORIES_EXPENDED, DataType.AGGREGATE_CALORIES_EXPENDED)
          .build();

      DataReadResult dataReadResult =
          Fitness.HistoryApi.readData(googleApiClient, readRequest).await(1, TimeUnit.MINUTES);

      // Adds every point in every bucket instead of assuming there is exactly one.
      float calories = 0;
      for (Bucket bucket : dataReadResult.getBuckets()) {
        Timber.d(bucket.toString());
        List<DataSet> dataSets = bucket.getDataSets();
        for (DataSet dataSet : dataSets) {
          for (DataPoint dp : dataSet.getDataPoints()) {
            calories += dp.getValue(Field.FIELD_CALORIES).asFloat();
          }
        }
      }

      // Days with no expended calories are skipped, so any value already stored for them stays
      // unchanged.
      if (calories > 0) {
        nutritionDao.updateCaloriesOut(start.toString(), calories);
      }
      start = start.plusDays(1);
    }
    // Logged once after the loop, whether or not any day had calories.
    Blaster.logEvent("android_google_fit_pull_calories_expanded", null);
  }

  /**
   * Inserts one raw height sample at the current time under a data source tied to this app's
   * package. A failure is only logged; the analytics event fires only on success.
   */
  public final void pushHeight(GoogleApiClient googleApiClient, float height) {
    long startTime = System.currentTimeMillis();

    DataSource heightSource = new DataSource.Builder()
        .setAppPackageName("com.weldetra.android")
        .setDataType(DataType.TYPE_HEIGHT)
        .setName("Google Fit Query - updated height")
        .setType(DataSource.TYPE_RAW)
        .build();

    DataSet dataSet = DataSet.create(heightSource);

    DataPoint heightPoint = dataSet.createDataPoint()
        .setTimestamp(startTime, TimeUnit.MILLISECONDS)
        .setFloatValues(height);
    dataSet.add(heightPoint);

    // Then, invoke the History API to insert the data.
    Status insertStatus = Fitness.HistoryApi.insertData(googleApiClient, dataSet)
        .await(1, TimeUnit.MINUTES);

    if (!insertStatus.isSuccess()) {
      Timber.d("There was a problem inserting the dataset.");
    } else {
      Blaster.logEvent("android_google_fit_push_height", null);
      Timber.d("Data insert was successful!");
    }
  }

  /**
   * Works like pushHeight but writes a weight sample and logs its own analytics event.
   */
  public final void pushWeight(GoogleApiClient googleApiClient, float weight) {
    long startTime = System.currentTimeMillis();

    DataSource weightSource = new DataSource.Builder()
        .setAppPackageName("com.weldetra.android")
        .setDataType(DataType.TYPE_WEIGHT)
        .setName("Google Fit Query - updated weight")
        .setType(DataSource.TYPE_RAW)
        .build();

    DataSet dataSet = DataSet.create(weightSource);

    DataPoint weightPoint = dataSet.createDataPoint()
        .setTimestamp(startTime, TimeUnit.MILLISECONDS)
        .setFloatValues(weight);
    dataSet.add(weightPoint);

    // Then, invoke the History API to insert the data.
    Status insertStatus = Fitness.HistoryApi.insertData(googleApiClient, dataSet)
        .await(1, TimeUnit.MINUTES);

    if (!insertStatus.isSuccess()) {
      Timber.d("There was a problem inserting the dataset.");
    } else {
      Blaster.logEvent("android_google_fit_push_weight", null);
      Timber.d("Data insert was successful!");
    }
  }
}
