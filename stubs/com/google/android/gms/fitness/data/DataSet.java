// Stand-in for the Google Fit API of play-services-fitness (not served by the registry here): there is
// no Fit service on this host, so reads return no data and inserts are refused (API not connected).
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

public class DataSet {
  private final DataSource dataSource;
  private final List<DataPoint> dataPoints = new ArrayList<>();

  private DataSet(DataSource dataSource) {
    this.dataSource = dataSource;
  }

  public static DataSet create(DataSource dataSource) {
    return new DataSet(dataSource);
  }

  public DataSource getDataSource() {
    return dataSource;
  }

  public DataPoint createDataPoint() {
    return new DataPoint();
  }

  public void add(DataPoint dataPoint) {
    dataPoints.add(dataPoint);
  }

  public List<DataPoint> getDataPoints() {
    return dataPoints;
  }
}
