// Stand-in for the Google Fit API of play-services-fitness (not served by the registry here): there is
// no Fit service on this host, so reads return no data and inserts are refused (API not connected).
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;

import java.util.ArrayList;
import java.util.List;

public class DataReadResult implements Result {
  private final Status status;
  private final List<DataSet> dataSets = new ArrayList<>();
  private final List<Bucket> buckets = new ArrayList<>();

  public DataReadResult(Status status) {
    this.status = status;
  }

  @Override
  public Status getStatus() {
    return status;
  }

  public List<DataSet> getDataSets() {
    return dataSets;
  }

  public List<Bucket> getBuckets() {
    return buckets;
  }
}
