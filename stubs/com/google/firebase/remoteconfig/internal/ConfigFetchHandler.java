// Stand-in for firebase-config's internal com.google.firebase.remoteconfig.internal.ConfigFetchHandler
// (firebase-config is not served here). It keeps the shortened member names the app's callers use:
// b(...) is the fetch from the backend, f the cache of fetched configs, c the executor. There is no
// backend here, so every fetch answers that the configs in local storage are used.
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.Date;
import java.util.concurrent.Executor;

public class ConfigFetchHandler {

  /** The executor the fetch's follow-up tasks run on. */
  public final Executor c;

  /** The cache that holds the fetched configs. */
  public final ConfigCacheClient f;

  public ConfigFetchHandler(Executor executor, ConfigCacheClient fetchedConfigsCache) {
    this.c = executor;
    this.f = fetchedConfigsCache;
  }

  /** Fetches the configs for one installation; with no backend, local storage is used. */
  public FetchResponse b(String installationId, String installationToken, Date currentTime)
      throws FirebaseRemoteConfigException {
    return new FetchResponse(currentTime, FetchResponse.STATUS_LOCAL_STORAGE_USED, null);
  }

  /** The outcome of one fetch: a is its status, b the configs fetched (only with status 0). */
  public static class FetchResponse {
    public static final int STATUS_BACKEND_UPDATES_FETCHED = 0;
    public static final int STATUS_BACKEND_HAS_NO_UPDATES = 1;
    public static final int STATUS_LOCAL_STORAGE_USED = 2;

    public final Date fetchTime;
    public final int a;
    public final ConfigContainer b;

    public FetchResponse(Date fetchTime, int status, ConfigContainer configs) {
      this.fetchTime = fetchTime;
      this.a = status;
      this.b = configs;
    }
  }
}
