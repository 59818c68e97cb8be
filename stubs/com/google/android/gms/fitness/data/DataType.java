// Stand-in for the Google Fit API of play-services-fitness (not served by the registry here): there is
// no Fit service on this host, so reads return no data and inserts are refused (API not connected).
package com.google.android.gms.fitness.data;

public class DataType {
  public static final DataType TYPE_WEIGHT = new DataType("com.google.weight");
  public static final DataType TYPE_HEIGHT = new DataType("com.google.height");
  public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended");
  public static final DataType AGGREGATE_CALORIES_EXPENDED = new DataType("com.google.calories.expended");

  private final String name;

  public DataType(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
