// Stand-in for com.google.android.gms.internal.measurement.zzbl (play-services-measurement, not served by
// the registry here): a named key.
package com.google.android.gms.internal.measurement;

public class zzbl {
  private final String name;

  public zzbl(String name) {
    this.name = name;
  }

  public String name() {
    return name;
  }
}
