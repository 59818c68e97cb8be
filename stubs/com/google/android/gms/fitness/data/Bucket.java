// Stand-in for the Google Fit API of play-services-fitness (not served by the registry here): there is
// no Fit service on this host, so reads return no data and inserts are refused (API not connected).
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

public class Bucket {
  private final List<DataSet> dataSets = new ArrayList<>();

  public List<DataSet> getDataSets() {
    return dataSets;
  }
}
