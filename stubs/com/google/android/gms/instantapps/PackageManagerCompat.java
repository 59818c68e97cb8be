// Stand-in for Google Play services Instant Apps (com.google.android.gms:play-services-instantapps),
// which the Maven mirror here does not serve: only the members the app calls. The cookie is the
// platform's instant-app cookie of this package.
package com.google.android.gms.instantapps;

import android.content.Context;

public class PackageManagerCompat {

  private final Context context;

  PackageManagerCompat(Context context) {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  public byte[] getInstantAppCookie() {
    return context.getPackageManager().getInstantAppCookie();
  }

  public boolean setInstantAppCookie(byte[] cookie) {
    try {
      context.getPackageManager().updateInstantAppCookie(cookie);
      return true;
    } catch (IllegalArgumentException e) {
      // larger than the platform allows
      return false;
    }
  }
}
