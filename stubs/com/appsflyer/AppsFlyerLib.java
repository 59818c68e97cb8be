// Stand-in for com.appsflyer.AppsFlyerLib (the AppsFlyer attribution SDK, not served by the registry here):
// tracks nothing and reaches no server; the UID is a random one kept for the life of the process.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
  private static final String TAG = "AppsFlyerLib";
  private static AppsFlyerLib instance;
  private final String uid = UUID.randomUUID().toString();

  private AppsFlyerLib() {
  }

  public static synchronized AppsFlyerLib getInstance() {
    if (instance == null) {
      instance = new AppsFlyerLib();
    }
    return instance;
  }

  public AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
    Log.d(TAG, "init");
    return this;
  }

  public void start(Application application) {
    Log.d(TAG, "start: nothing is tracked");
  }

  public String getAppsFlyerUID(Context context) {
    return uid;
  }

  public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    Log.d(TAG, "logEvent " + eventName + ": nothing is tracked");
  }
}
