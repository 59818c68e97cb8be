/*
 * Syncs body data with Google Fit on a background thread once the activity's client has connected.
 * It first writes any weight or height the activity flagged as changed, clearing each flag
 * afterwards. It then reads weight points from the start of today to the start of the same day
 * next month and keeps the one with the latest start time. When that weight differs from today's
 * daily log, it saves the log and starts a push. It shares pendingWeight, heightChanged,
 * googleApiClient, userPrefs and dbModel with the activity.
 */
package com.weldetra.android.ui.home;

import android.os.AsyncTask;
import android.util.Log;

import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.db.DailyLog;
import com.weldetra.android.log.Logging;
import com.weldetra.android.sync.PushService;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.concurrent.TimeUnit;

class QueryFitDataTask extends AsyncTask<Void, Void, Void> {

    final HomeActivity activity;

    QueryFitDataTask(HomeActivity activity) {
      this.activity = activity;
    }

    @Override protected Void doInBackground(Void... params) {
      return queryFitData();
    }

    private Void queryFitData() {
      // 0 is the activity's marker for no pending weight.
      if (activity.pendingWeight != 0) {
        float weight = activity.pendingWeight;
        long now = System.currentTimeMillis();
        DataSet weightSet = DataSet.create(new DataSource.Builder().setAppPackageName("com.weldetra.android")
            .setDataType(DataType.TYPE_WEIGHT).setName("Google Fit Query - updated weight").setType(DataSource.TYPE_RAW).build());
        weightSet.add(weightSet.createDataPoint().setTimestamp(now, TimeUnit.MILLISECONDS)
            .setFloatValues(new float[]{weight}));
        // await blocks this worker thread for at most one minute; a timeout counts as a failed
        // insert.
        if (!Fitness.HistoryApi.insertData(activity.googleApiClient, weightSet)
            .await(1, TimeUnit.MINUTES).isSuccess()) {
          Log.i("Google Fit Query", "There was a problem inserting the dataset.");
        } else {
          Logging.logEvent("android google fit push weight");
          Log.i("Google Fit Query", "Data insert was successful!");
        }
        // Cleared whether or not the insert succeeded, so a failed write is not retried on the
        // next connection.
        activity.pendingWeight = 0;
      }

      // Height goes out as the stored value divided by 100, for example 170 sent as 1.7, and the
      // flag is cleared after the attempt, as with pendingWeight.
      if (activity.heightChanged) {
        // stored height is in centimeters, Google Fit expects meters
        float height = activity.userPrefs.getFloat2("height") / 100.0F;
        long now = System.currentTimeMillis();
        DataSet heightSet = DataSet.create(new DataSource.Builder().setAppPackageName("com.weldetra.android")
            .setDataType(DataType.TYPE_HEIGHT).setName("Google Fit Query - updated height").setType(DataSource.TYPE_RAW).build());
        heightSet.add(heightSet.createDataPoint().setTimestamp(now, TimeUnit.MILLISECONDS)
            .setFloatValues(new float[]{height}));
        if (!Fitness.HistoryApi.insertData(activity.googleApiClient, heightSet)
            .await(1, TimeUnit.MINUTES).isSuccess()) {
          Log.i("Google Fit Query", "There was a problem inserting the dataset.");
        } else {
          Logging.logEvent("android google fit push height");
          Log.i("Google Fit Query", "Data insert was successful!");
        }
        activity.heightChanged = false;
      }

      // Read the weight data starting from today.
      SimpleDate start = SimpleDate.today();
      SimpleDate end = start.plusMonths(1);

      // The range is in seconds, from the start of today to one second before the start of the
      // same day next month, so that end day itself is excluded.
      DataReadRequest readRequest = new DataReadRequest.Builder()
          .read(DataType.TYPE_WEIGHT)
          .setTimeRange(start.startOfDayEpochSeconds(), end.startOfDayEpochSeconds() - 1, TimeUnit.SECONDS)
          .build();

      // Invoke the History API to fetch the data with the query and await the result of
      // the read request.
      DataReadResult dataReadResult =
          Fitness.HistoryApi.readData(activity.googleApiClient, readRequest).await(1, TimeUnit.MINUTES);

      float latestWeight = 0.0f;
      long latestWeightTime = 0;
      if (dataReadResult.getDataSets().size() > 0) {
        for (DataSet dataSet : dataReadResult.getDataSets()) {
          for (DataPoint dp : dataSet.getDataPoints()) {
            long dpTime = dp.getStartTime(TimeUnit.MILLISECONDS);
            // Strict greater-than keeps the first point seen when two share a start time, and the
            // initial time of 0 lets any real point replace the default.
            if (dpTime > latestWeightTime) {
              latestWeight = dp.getValue(Field.FIELD_WEIGHT).asFloat();
              latestWeightTime = dpTime;
            }
          }
        }
      }

      // A weight of 0 means no points were found, so the log is left alone.
      if (latestWeight > 0) {
        DailyLog dailyLog = activity.dbModel.getUserDailyLog(start);
        // Comparing first avoids a save and a server push when the log already holds this value.
        if (latestWeight != dailyLog.getWeight()) {
          dailyLog.setWeight(latestWeight);
          activity.dbModel.saveDailyLog(dailyLog);
          PushService.start(activity);
          Logging.logEvent("android google fit pull weight");
        }
      }
      return null;
    }
  }
