/*
 * Pushes one changed daily log to the server. The map of changed fields from the intent is merged
 * into a fresh DailyLog and serialized with a Gson built from that same map. The result is wrapped
 * as {"data":{"daily_data":[log]}} and posted with a token to ServerApi.PUSH. createIntent stores
 * the map under "dailyData", which onHandleIntent reads back. A successful response goes to
 * Pusher, and a failed one bumps the log's modified time in DbModel.
 */
package com.weldetra.android.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.db.DailyLog;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.android.request.ApiRequestFactory;
import com.weldetra.android.request.ServerApi;
import com.weldetra.android.sync.Pusher;
import com.weldetra.android.utils.GlowDebugLog;
import com.google.gson.Gson;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncDailyLogService extends IntentService {
  @Inject ApiRequestFactory apiRequestFactory;

  @Inject DbModel dbModel;

  @Inject Train train;

  @Inject Pusher pusher;

  public SyncDailyLogService() {
    super("SyncDailyLogService");
  }

  @Override public void onCreate() {
    super.onCreate();

    GlowApplication.inject(this, this);
  }

  @Override protected void onHandleIntent(Intent intent) {
    HashMap<String, Object> changedLogs =
        (HashMap<String, Object>) intent.getSerializableExtra("dailyData");

    // A missing extra means nothing is sent.
    if (changedLogs != null) {
      try {
        DailyLog dailyLog1 = new DailyLog();
        dailyLog1.merge(changedLogs);
        // The Gson is given the same changedLogs map that was merged, so its output depends on
        // which keys changed.
        Gson gson = DailyLog.createUpdateGson(changedLogs);
        String s = gson.toJson(dailyLog1);

        JSONObject dailyLog = new JSONObject(s);
        JSONArray logsArray = new JSONArray();
        logsArray.put(dailyLog);

        JSONObject obj = new JSONObject();
        obj.put("daily_data", logsArray);

        JSONObject data = new JSONObject();
        data.put("data", obj);

        // The request is asynchronous: onHandleIntent returns once it is issued, and one of the
        // listeners below runs later.
        apiRequestFactory.postWithToken(ServerApi.PUSH.toString(), data,
            new Response.Listener<JSONObject>() {
              @Override public void onResponse(JSONObject res) {
                res.toString();
                pusher.handlePushResponse(res, pusher.getTrain());
              }
            }, new Response.ErrorListener() {
              @Override public void onErrorResponse(VolleyError error) {
                // Only the "date" field of the serialized log selects which row gets its modified
                // time set to the current time in seconds.
                GlowDebugLog.logError("SyncDailyLogService", "--------------------push error");
                // if there is an error, update the last modified time of the log
                dbModel.updateDailyLogTimeModified(dailyLog.optString("date"), TimeUtil.currentTimeSeconds());
              }
            });
      } catch (JSONException e) {
        // A JSON failure propagates out of onHandleIntent as an unchecked exception instead of
        // being dropped.
        throw new IllegalStateException(e);
      }
    }
  }

  /**
   * The map travels as a Serializable extra under "dailyData", so every value placed in it must be
   * serializable.
   */
  public static Intent createIntent(Context context, HashMap<String, Object> hashMap) {
    Intent serviceIntent = new Intent(context, SyncDailyLogService.class);
    serviceIntent.putExtra("dailyData", hashMap);

    return serviceIntent;
  }
}
