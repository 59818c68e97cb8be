// Stand-in for the Google Fit API of play-services-fitness (not served by the registry here): there is
// no Fit service on this host, so reads return no data and inserts are refused (API not connected).
package com.google.android.gms.fitness;

public class Fitness {
  public static final HistoryApi HistoryApi = new HistoryApi();
}
