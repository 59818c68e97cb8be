/*
 * Helpers for opening an app's store page and for checking whether a package is installed; the
 * journey cards use both.
 */
package com.weldetra.android.prima;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

public class PrimaIntentUtils {

  /**
   * Tries the market URI first, then the web store URL, then shows a toast. The referrer source is
   * the calling app's own package, giving for example
   * utm_source=com.weldetra.android&utm_medium=app.
   */
  public static void launchMarket(Context context, String pkgId){
    String referrer = "utm_source=" + context.getPackageName() + "&utm_medium=app";
    Uri uri = Uri.parse("market://details?id=" + pkgId).buildUpon().appendQueryParameter("referrer", referrer).build();
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // for device that doesn't have google play service
      Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + pkgId).buildUpon().appendQueryParameter("referrer", referrer).build();
      try {
        context.startActivity(new Intent(Intent.ACTION_VIEW, webUri));
      } catch (ActivityNotFoundException e1) {
        Toast.makeText(context, R.string.prima_error_launch_market, Toast.LENGTH_LONG).show();
      }
    }
  }


  /**
   * Returns true when PackageManager finds package info for the name and false when it throws
   * NameNotFoundException; other exceptions propagate.
   */
  public static boolean isAppInstalled(Context context, String packageName) {
    PackageManager pm = context.getPackageManager();
    boolean isAppInstalled;
    try {
      pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
      isAppInstalled = true;
    } catch (PackageManager.NameNotFoundException e) {
      isAppInstalled = false;
    }
    return isAppInstalled;
  }
}
