/*
 * Pushes changed medical-log entries for a single day. The intent carries a map from data key to
 * value plus a SimpleDate. toMedicalLogs turns each entry into a MedicalLog for the current user,
 * and the list is posted as {"data":{"medical_logs":[...]}} to ServerApi.PUSH. createIntent writes
 * the two extras that onHandleIntent reads. On a network error, each medical_log row for that date
 * and a changed key gets time_modified set to now.
 */
package com.weldetra.android.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.db.MedicalLog;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.android.request.ApiRequestFactory;
import com.weldetra.android.request.ServerApi;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.utils.GlowDebugLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncMedicalLogService extends IntentService {
  @Inject ApiRequestFactory apiRequestFactory;

  @Inject DbModel dbModel;

  @Inject Train train;

  public SyncMedicalLogService() {
    super("SyncMedicalLogService");
  }

  @Override public void onCreate() {
    super.onCreate();

    GlowApplication.inject(this, this);
  }

  @Override protected void onHandleIntent(Intent intent) {
    HashMap<String, String> changedLogs =
        (HashMap<String, String>) intent.getSerializableExtra("changedLogs");
    // simpleDate is read even when changedLogs is null, but it is only used when a map is present,
    // both in serialization and in the error handler.
    SimpleDate simpleDate = intent.getParcelableExtra("simpleDate");

    if (changedLogs != null) {
      try {
        // Only the @Expose fields are written, nulls included.
        GsonBuilder gsonBuilder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
        gsonBuilder.serializeNulls();
        final Gson gson = gsonBuilder.create();

        // The user id is read once, so every MedicalLog in the batch carries the same id;
        // serializing the list gives a JSON array text, which JSONArray parses back so it can be
        // embedded.
        String s = gson.toJson(toMedicalLogs(changedLogs, simpleDate, dbModel.getUserId()));
        JSONArray logs = new JSONArray(s);

        JSONObject logsObject = new JSONObject();
        logsObject.put("medical_logs", logs);

        JSONObject data = new JSONObject();
        data.put("data", logsObject);

        // The listeners run after onHandleIntent has returned, which is why they capture
        // changedLogs and simpleDate instead of reading the intent again.
        apiRequestFactory.postWithToken(ServerApi.PUSH.toString(), data,
            new Response.Listener<JSONObject>() {
              @Override public void onResponse(JSONObject res) {
                res.toString();
              }
            }, new Response.ErrorListener() {
              @Override public void onErrorResponse(VolleyError error) {
                GlowDebugLog.logError("SyncMedicalLogService", "--------------------push error");
                // if there is an error, update the last modified time of the changed logs
                String s = simpleDate.toString();
                long currentTime = TimeUtil.currentTimeSeconds();
                // The error path writes straight to the medical_log table through the writable
                // database, with one update per changed key.
                SQLiteDatabase db = dbModel.writableDatabase();
                ContentValues values = new ContentValues();
                values.put("time_modified", currentTime);

                for (Map.Entry<String, String> entry : changedLogs.entrySet()) {
                  String key = entry.getKey();
                  // The where clause matches both columns, so only rows for this date and a key
                  // from this push are touched; a key with no matching row changes nothing.
                  db.update("medical_log", values, "date=? and data_key=?", new String[] { s, key });
                }
              }
            }
        );
      } catch (JSONException e) {
        // A JSON failure propagates out of onHandleIntent as an unchecked exception.
        throw new IllegalStateException(e);
      }
    }
  }

  /**
   * List order follows the map's iteration order, which a HashMap does not fix; an empty map gives
   * an empty list and so an empty medical_logs array.
   */
  private static List<MedicalLog> toMedicalLogs(Map<String, String> logsHashMap,
      SimpleDate date, long userId) {
    List<MedicalLog> list = new ArrayList<>();
    for (Map.Entry<String, String> e : logsHashMap.entrySet()) {
      list.add(MedicalLog.fromMapEntry(e, date, userId));
    }
    return list;
  }

  /**
   * The HashMap goes in as a Serializable extra and the SimpleDate as a Parcelable extra, matching
   * the two getters used in onHandleIntent.
   */
  public static Intent createIntent(Context context, HashMap<String, String> hashMap,
      SimpleDate simpleDate) {
    Intent serviceIntent = new Intent(context, SyncMedicalLogService.class);
    serviceIntent.putExtra("changedLogs", hashMap);
    serviceIntent.putExtra("simpleDate", simpleDate);
    return serviceIntent;
  }
}
