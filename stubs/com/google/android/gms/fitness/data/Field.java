// Stand-in for the Google Fit API of play-services-fitness (not served by the registry here): there is
// no Fit service on this host, so reads return no data and inserts are refused (API not connected).
package com.google.android.gms.fitness.data;

public class Field {
  public static final Field FIELD_WEIGHT = new Field("weight");
  public static final Field FIELD_HEIGHT = new Field("height");
  public static final Field FIELD_CALORIES = new Field("calories");

  private final String name;

  public Field(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
