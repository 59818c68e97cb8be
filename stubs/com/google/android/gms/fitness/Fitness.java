// Stand-in for the Google Fit API of play-services-fitness (not served by the registry here): there is
// no Fit service on this host, so reads return no data and inserts are refused (API not connected).
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Api;

public class Fitness {
  /** The API to add to a GoogleApiClient; there is no Fit client behind it here. */
  public static final Api<Api.ApiOptions.NoOptions> HISTORY_API = new Api<>("Fitness.HISTORY_API",
      new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {}, new Api.ClientKey<Api.Client>());
  public static final HistoryApi HistoryApi = new HistoryApi();
}
