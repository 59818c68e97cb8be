package com.weldetra.android.prime.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

class IntentUtil {
  companion object {
    /**
     * Launches Google play and open details page for the specified app.
     * Falls back to the Play Store web page; a toast will display with an error message if that fails too.
     */
    fun openAppInMarket(context: Context, packageName: String) {
      // For a host package "a.b" this gives "utm_source=a.b&utm_medium=app", sent as a single
      // encoded referrer parameter.
      val referrer = "utm_source=${context.packageName}&utm_medium=app"
      val uri = Uri.parse("market://details?id=$packageName")
          .buildUpon()
          .appendQueryParameter("referrer", referrer)
          .build()
      var intent = Intent(Intent.ACTION_VIEW, uri)
      try {
        // NEW_TASK is needed because the context may not be an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
        // Returning here skips the web fallback once the market app has handled the intent.
        return
      } catch (ignored: ActivityNotFoundException) {

      }

      val httpsUri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
          .buildUpon()
          .appendQueryParameter("referrer", referrer)
          .build()
      try {
        intent = Intent(Intent.ACTION_VIEW, httpsUri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
      } catch (ignored: ActivityNotFoundException) {
        Toast.makeText(context, "Couldn't launch the market", Toast.LENGTH_LONG).show()
      }
    }

    /**
     * Returns true if the app with the given package name is installed.
     */
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
      // Null or empty names count as not installed without querying the package manager.
      if (packageName.isNullOrEmpty()) {
        return false
      }

      // getPackageInfo throws when the package is absent; runCatching turns that into false.
      return runCatching {
        context.packageManager.getPackageInfo(packageName, 0)
      }.getOrNull() != null
    }

    /**
     * Returns true only when the launch intent was started; the market fallback still returns
     * false.
     */
    fun launchApp(context: Context, packageName: String): Boolean {
      var isLaunched = false
      val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
      if (launchIntent != null) {
        try {
          launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
          context.startActivity(launchIntent)
          isLaunched = true
        } catch (e: ActivityNotFoundException) {
          openAppInMarket(context, packageName)
        }

      }
      return isLaunched
    }
  }
}
