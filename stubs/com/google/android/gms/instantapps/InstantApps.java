// Stand-in for Google Play services Instant Apps (com.google.android.gms:play-services-instantapps),
// which the Maven mirror here does not serve: only the members the app calls.
package com.google.android.gms.instantapps;

import android.content.Context;

public final class InstantApps {

  private InstantApps() {}

  public static PackageManagerCompat getPackageManagerCompat(Context context) {
    return new PackageManagerCompat(context);
  }
}
