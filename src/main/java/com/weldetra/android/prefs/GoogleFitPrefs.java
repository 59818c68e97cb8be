/*
 * Keeps the Google Fit connection flag in the "user" shared preferences file through a static
 * memoized supplier. Constructing an instance replaces that supplier, and the static accessors
 * need an instance to have been constructed first.
 */
package com.weldetra.android.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public  class GoogleFitPrefs {

  private static Supplier<SharedPreferences> prefsSupplier;

  public GoogleFitPrefs(final Context context) {

    // memoize calls getSharedPreferences once, on the first get, and returns that same object
    // afterwards.
    prefsSupplier = Suppliers.memoize(
        new Supplier<SharedPreferences>() {
          @Override public SharedPreferences get() {
            return context.getSharedPreferences("user", Context.MODE_PRIVATE);
          }
        }
    );
  }

  /**
   * Whether user has googlefit connected
   */
  public static boolean isGoogleFitConnected() {
    return prefsSupplier.get().getBoolean("google_fit_connection", false);
  }

  /**
   * Set whether user has googlefit connected
   */
  public static void setGoogleFitConnected(boolean connected) {
    SharedPreferences.Editor editor = prefsSupplier.get().edit();
    editor.putBoolean("google_fit_connection", connected);
    // apply updates the in-memory values at once and writes to disk in the background.
    editor.apply();
  }
}
