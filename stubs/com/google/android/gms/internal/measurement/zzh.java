// Stand-in for com.google.android.gms.internal.measurement.zzh (play-services-measurement, not served by
// the registry here): checks that a call under the given name has at least the given number of arguments.
package com.google.android.gms.internal.measurement;

import java.util.List;

public class zzh {
  public static void zzh(String name, int count, List<?> list) {
    if (list.size() < count) {
      throw new IllegalArgumentException(name + " operation requires at least " + count + " parameters found " + list.size());
    }
  }
}
