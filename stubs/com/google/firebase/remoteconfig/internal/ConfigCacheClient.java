// Stand-in for firebase-config's internal com.google.firebase.remoteconfig.internal.ConfigCacheClient
// (firebase-config is not served here): keeps the last configs put into it in memory. b(...) is the
// shortened name of its put, as the app's callers use it.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {

  private ConfigContainer configs;

  /** Stores the configs and answers with them. */
  public synchronized Task<ConfigContainer> b(ConfigContainer configs) {
    this.configs = configs;
    return Tasks.forResult(configs);
  }
}
