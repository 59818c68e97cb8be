// Stand-in for the Google Fit API of play-services-fitness (not served by the registry here): there is
// no Fit service on this host, so reads return no data and inserts are refused (API not connected).
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DataReadRequest {
  public final List<DataType> dataTypes = new ArrayList<>();
  public long startTimeMillis;
  public long endTimeMillis;
  public long bucketDurationMillis;

  public static class Builder {
    private final DataReadRequest request = new DataReadRequest();

    public Builder read(DataType dataType) {
      request.dataTypes.add(dataType);
      return this;
    }

    public Builder aggregate(DataType inputType, DataType outputType) {
      request.dataTypes.add(outputType);
      return this;
    }

    public Builder setTimeRange(long start, long end, TimeUnit unit) {
      request.startTimeMillis = unit.toMillis(start);
      request.endTimeMillis = unit.toMillis(end);
      return this;
    }

    public Builder bucketByTime(int duration, TimeUnit unit) {
      request.bucketDurationMillis = unit.toMillis(duration);
      return this;
    }

    public DataReadRequest build() {
      return request;
    }
  }
}
