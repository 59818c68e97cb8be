package com.weldetra.android.job;

import com.evernote.android.job.Job;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.evernote.android.job.JobRequest;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.roomdb.dao.InsightDao;
import com.weldetra.android.trion.base.Train;

import app.rx.util.SharedFunctions;
import app.insights.jobs.InsightRequestFunction;
import app.insights.jobs.InsightsResultHandler;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.internal.util.ScalarSynchronousObservable;

import timber.log.Timber;

/**
 * Background job that asks the server for updated insights, sending the ids from the "keyTypes"
 * extra in batches of ten.
 */
public class UpdateInsightsJob extends Job {
  public final UserService userService;
  public final Train train;
  public final InsightDao insightDao;

  /**
   * Asks for updates of the insights of these types as soon as possible; onRunJob reads them from
   * the "keyTypes" extra.
   */
  public static void schedule(long... keyTypes) {
    PersistableBundleCompat extras = new PersistableBundleCompat();
    extras.putLongArray("keyTypes", keyTypes);
    new JobRequest.Builder("glow.UpdateInsightsJob")
        .setExtras(extras)
        .setExact(1L)
        .build()
        .schedule();
  }

  public UpdateInsightsJob(UserService userService, Train train, final InsightDao insightDao) {
    this.insightDao = insightDao;
    this.train = train;
    this.userService = userService;
  }

  @Override public final Result onRunJob(Params params) {
    Result result = Result.SUCCESS;
    Timber.Forest.d("Running UpdateInsightsJob...");
    Object obj = params.getExtras().get("keyTypes");
    long[] keyTypesArray = obj instanceof long[] ? (long[]) obj : null;

    // A missing extra, an extra of another type, or an empty array all end the job as a success
    // with no request made.
    if (keyTypesArray == null || keyTypesArray.length == 0) return result;

    Timber.Forest.d("Start querying insights update");
    // ids are sent in batches of 10
    for (int i = 0; i < (keyTypesArray.length / 10) + 1; ++i) {
      JSONObject jsonObject = new JSONObject();
      JSONArray jsonArray = new JSONArray();
      // copyOfRange pads past the end with zeros, so 23 ids give batches 0-9, 10-19 and 20-22 plus
      // seven zeros; the zero filter below drops that padding.
      long[] tempArray = Arrays.copyOfRange(keyTypesArray, i * 10, (i + 1) * 10);
      for (long aTempArray : tempArray) {
        if (aTempArray != 0) {
          jsonArray.put(aTempArray);
        }
      }
      try {
        jsonObject.put("insight_ids", jsonArray);
      } catch (JSONException e) {
        Timber.e(e);
      }

      // Each batch is sent on its own, and the job returns SUCCESS no matter how any request turns
      // out.
      // JSONObject -> gson JsonObject -> loadInsights request -> JSONObject for the handler.
      ScalarSynchronousObservable.create(jsonObject).map(SharedFunctions.jsonResult)
          .flatMap(new InsightRequestFunction(userService, 0))
          .map(SharedFunctions.jsonObjectResult2)
          .subscribe(new InsightsResultHandler(this, 0), new InsightsResultHandler(this, 1));
    }
    return result;
  }
}
