// Stand-in for the Google Fit API of play-services-fitness (not served by the registry here): there is
// no Fit service on this host, so reads return no data and inserts are refused (API not connected).
package com.google.android.gms.fitness.data;

public class Value {
  private float value;

  public float asFloat() {
    return value;
  }

  public void setFloat(float value) {
    this.value = value;
  }
}
