/*
 * Collects analytics events into a bounded in-memory queue held by one lazily created instance.
 * Each event is built on its own new thread, which merges the caller's data with the event name,
 * the user id when known, the time in seconds, the device id, the app version and the locale
 * before queueing. Queueing asks LoggingService to send only once a context has been set; until
 * then events just accumulate.
 */
package com.weldetra.android.log;

import android.content.Context;
import android.text.TextUtils;

import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.android.utils.DeviceUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Builds logged events on a background thread and queues them for LoggingService.
 */
public class Logging {
  final ArrayBlockingQueue<HashMap<String, String>> pendingEvents;
  final long initTime;
  Context context;
  private static Logging instance;

  /**
   * Instance constructor.
   */
  private Logging() {
    // Holds at most 1000 events; further events are dropped once full.
    pendingEvents = new ArrayBlockingQueue<>(1000);
    initTime = 0;
  }

  public final void enqueue(HashMap<String, String> entry, boolean tryToSend) {
    // offer returns false instead of blocking when the queue is full, so the caller never waits.
    pendingEvents.offer(entry);
    if (tryToSend &&
      context != null) {
      // With 50 or more pending events the service starts at once; below that, sending is only
      // scheduled.
      if (pendingEvents.size() >= 50) {
        context.startService(LoggingService.createIntent(context));
      } else {
        LoggingService.scheduleLogging(context);
      }
    }
  }

  private void recordEvent(final String eventName, final HashMap<String, String> data) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        new StringBuilder("EventName: ").append(eventName).append(" Data:").append(data);
        HashMap<String, String> eventData = new HashMap<>();
        if (data != null) {
          eventData.putAll(data);
        }
        // These keys are written after the caller's data, so they replace any caller values under
        // the same names.
        eventData.put("event_name", eventName);
        String userId = UserPrefs.getInstance(context).getUserId();
        if (!TextUtils.isEmpty(userId)) {
          eventData.put("user_id", userId);
        }
        eventData.put("event_time", String.valueOf(TimeUtil.currentTimeSeconds()));

        eventData.put("device_id", DeviceUtil.getDeviceId(context));
        eventData.put("version", DeviceUtil.getAppVersion(context));
        eventData.put("locale", Locale.getDefault().toString());
        enqueue(eventData, true);
      }
    }).start();
  }

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized Logging getInstance() {
    if (instance == null) {
      instance = new Logging();
    }
    return instance;
  }

  public static void setContext(Context context) {
    getInstance().context = context;
  }

  public static void logEvent(String eventName) {
    getInstance().recordEvent(eventName, null);
  }

  public static void logEventWithData(String eventName, HashMap<String, String> data) {
    getInstance().recordEvent(eventName, data);
  }

  /**
   * Logs an event from a screen; the caller's context is kept (as its application context) when
   * none was set yet, so the queued events can be sent.
   */
  public static void log(Context context, String eventName) {
    logEventWithProperties(context, eventName, null);
  }

  public static void logEventWithProperties(Context context, String eventName,
      HashMap<String, String> properties) {
    // Only the first non-null context is kept; a context set earlier is never replaced here.
    if (getInstance().context == null && context != null) {
      setContext(context.getApplicationContext());
    }
    logEventWithData(eventName, properties);
  }
}
