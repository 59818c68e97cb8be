// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config, not served by the registry
// here): no server is fetched from, so the config stays the defaults the app set; settings and defaults are kept.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
  private static FirebaseRemoteConfig instance;

  private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
  private int defaultsResourceId;

  private FirebaseRemoteConfig() {
  }

  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null) {
      instance = new FirebaseRemoteConfig();
    }
    return instance;
  }

  public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    this.settings = settings;
    return Tasks.forResult(null);
  }

  /** No server here: nothing is fetched, so nothing new is activated (the task answers false). */
  public synchronized Task<Boolean> fetchAndActivate() {
    return Tasks.forResult(false);
  }

  public synchronized Task<Void> setDefaultsAsync(int resourceId) {
    this.defaultsResourceId = resourceId;
    return Tasks.forResult(null);
  }
}
