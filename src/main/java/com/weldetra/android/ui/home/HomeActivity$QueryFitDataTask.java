package com.weldetra.android.ui.home;

import android.os.AsyncTask;
import android.util.Log;

import com.weldetra.android.data.SimpleDate;
import com.weldetra.android.db.DailyLog;
import com.weldetra.android.fit.FitClient;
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

/**
 * Runs after each Fit connect: pushes pending weight and height, then pulls the latest Fit weight
 * into today's log. Calls block for up to a minute each, so it must stay off the main thread.
 */
class QueryFitDataTask extends AsyncTask<Void, Void, Void> {

    final HomeActivity activity;

    QueryFitDataTask(HomeActivity activity) {
      this.activity = activity;
    }

    @Override protected Void doInBackground(Void... params) {
      return queryFitData();
    }

    private Void queryFitData() {
      FitClient fitClient =
          new FitClient(activity, activity.dbModel, activity.googleApiClient);

      // Clears pendingWeight whether or not the insert worked, so a failed push is not retried.
      if (activity.pendingWeight != 0) {
        float weight = activity.pendingWeight;
        long now = System.currentTimeMillis();
        DataSet weightSet = DataSet.create(new DataSource.Builder().b("com.weldetra.android")
            .setDataType(DataType.w).a("Google Fit Query - updated weight").a().build());
        weightSet.add(weightSet.createDataPoint().setTimestamp(now, TimeUnit.MILLISECONDS)
            .setFloatValues(new float[]{weight}));
        if (!Fitness.HISTORY_API.insertData(fitClient.googleApiClient, weightSet)
            .a(TimeUnit.MINUTES).isSuccess()) {
          Log.i("Google Fit Query", "There was a problem inserting the dataset.");
        } else {
          Logging.logEvent("android google fit push weight");
          Log.i("Google Fit Query", "Data insert was successful!");
        }
        activity.pendingWeight = 0;
      }

      if (activity.heightChanged) {
        // stored height is in centimeters, Google Fit expects meters
        float height = activity.userPrefs.getFloat("height") / 100.0F;
        long now = System.currentTimeMillis();
        DataSet heightSet = DataSet.create(new DataSource.Builder().b("com.weldetra.android")
            .setDataType(DataType.v).a("Google Fit Query - updated height").a().build());
        heightSet.add(heightSet.createDataPoint().setTimestamp(now, TimeUnit.MILLISECONDS)
            .setFloatValues(new float[]{height}));
        if (!Fitness.HISTORY_API.insertData(fitClient.googleApiClient, heightSet)
            .a(TimeUnit.MINUTES).isSuccess()) {
          Log.i("Google Fit Query", "There was a problem inserting the dataset.");
        } else {
          Logging.logEvent("android google fit push height");
          Log.i("Google Fit Query", "Data insert was successful!");
        }
        activity.heightChanged = false;
      }

      // Read the weight data starting from today.
      SimpleDate start = SimpleDate.today();
      // The range runs from the start of today to one second before the same day next month.
      SimpleDate end = start.plusMonths(1);

      DataReadRequest readRequest = new DataReadRequest.Builder()
          .read(DataType.w)
          .setTimeRange(start.toEpochSeconds(), end.toEpochSeconds() - 1, TimeUnit.SECONDS)
          .build();

      // Invoke the History API to fetch the data with the query and await the result of
      // the read request.
      DataReadResult dataReadResult =
          Fitness.HISTORY_API.readData(fitClient.googleApiClient, readRequest).a(TimeUnit.MINUTES);

      float latestWeight = 0.0f;
      long latestWeightTime = 0;
      // Keeps the point with the newest timestamp across all sets; ties keep the first one seen.
      if (dataReadResult.getDataSets().size() > 0) {
        for (DataSet dataSet : dataReadResult.getDataSets()) {
          for (DataPoint dp : dataSet.getDataPoints()) {
            long dpTime = dp.b(TimeUnit.MILLISECONDS);
            if (dpTime > latestWeightTime) {
              latestWeight = dp.getValue(Field.l).asFloat();
              latestWeightTime = dpTime;
            }
          }
        }
      }

      // Zero means no Fit reading, so the log is left alone; an unchanged weight is not saved or
      // pushed again.
      if (latestWeight > 0) {
        DailyLog dailyLog = fitClient.dbModel.getDailyLog(start);
        if (latestWeight != dailyLog.getWeight()) {
          dailyLog.setWeight(latestWeight);
          fitClient.dbModel.saveDailyLog(dailyLog);
          PushService.start(fitClient.context);
          Logging.logEvent("android google fit pull weight");
        }
      }
      return null;
    }
  }
