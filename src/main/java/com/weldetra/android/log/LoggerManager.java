package com.weldetra.android.log;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.weldetra.android.job.LoggingJob;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.roomdb.dao.LogItemDao;
import com.weldetra.android.roomdb.entity.LogItem;
import com.weldetra.android.utils.DeviceUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoggerManager {
  public final UserService userService;
  public final UserPrefs userPrefs;
  public final String deviceId;
  public final String appId;
  public final LogItemDao logItemDao;
  public final Gson gson;

  public LoggerManager(
      Context context, UserService userService, LogItemDao logItemDao) {
    this.userService = userService;
    userPrefs = UserPrefs.Companion.getInstance(context);
    deviceId = DeviceUtil.getDeviceId(context);
    // The app id is held as a string form of a fixed number.
    appId = String.valueOf(91602);
    this.logItemDao = logItemDao;
    gson = new Gson();
  }

  /**
   * Moves the events queued in Logging into the log table, one row each as JSON, then schedules
   * LoggingJob to upload them.
   */
  public final void flushLogs() {
    HashMap<String, String> event;
    while ((event = Logging.getInstance().pendingEvents.poll()) != null) {
      LogItem logItem = new LogItem();
      logItem.setData(gson.toJson(event));
      logItemDao.insert(logItem);
    }
    LoggingJob.schedule();
  }

  /**
   * Parse a json string into a {@link java.util.Map}
   *
   * @param raw the raw json string
   * @return map representation of input json string
   * @throws JSONException if the input string is not a valid json string
   */
  public static Map<String, String> parseJsonToMap(String raw) throws JSONException {
    // Every value is stored as a string, so nested objects and arrays come back as their JSON
    // text. An empty object "{}" gives an empty map.
    ArrayMap<String, String> map = new ArrayMap<>();
    JSONObject jsonObject = new JSONObject(raw);
    Iterator<String> keys = jsonObject.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      map.put(key, jsonObject.optString(key));
    }
    return map;
  }
}
