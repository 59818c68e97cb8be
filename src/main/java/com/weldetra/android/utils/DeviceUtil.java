package com.weldetra.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.UUID;

/**
 * Device facts (install id, app version, network) and soft keyboard helpers.
 */
public class DeviceUtil {
  private static final String PREFS_NAME = "device_util";
  private static final String KEY_DEVICE_ID = "device_id";

  private static String deviceId;

  /**
   * Loads the install's device id, creating and storing a random one on first use, so later
   * lookups need no disk read.
   */
  public static synchronized void initialize(Context context) {
    if (deviceId != null) {
      return;
    }
    SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    String stored = prefs.getString(KEY_DEVICE_ID, null);
    if (TextUtils.isEmpty(stored)) {
      stored = UUID.randomUUID().toString();
      prefs.edit().putString(KEY_DEVICE_ID, stored).apply();
    }
    deviceId = stored;
  }

  /** The id of this install; it stays the same until the app's data is cleared. */
  public static String getDeviceId(Context context) {
    initialize(context);
    return deviceId;
  }

  public static String deviceId(Context context) {
    return getDeviceId(context);
  }

  public static String getUuid(Context context) {
    return getDeviceId(context);
  }

  /** The app's version name, or an empty string when the package info can't be read. */
  public static String getAppVersion(Context context) {
    try {
      PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      return info.versionName == null ? "" : info.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }

  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (cm == null) {
      return false;
    }
    NetworkInfo info = cm.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }

  public static boolean isOnline(Context context) {
    return isNetworkAvailable(context);
  }

  /** Ready means the device can reach the server now. A null context is not ready. */
  public static boolean isDeviceReady(Context context) {
    return context != null && isNetworkAvailable(context);
  }

  /** Opens the soft keyboard on the activity's focused view. */
  public static void showKeyboard(Activity activity) {
    if (activity == null) {
      return;
    }
    View view = activity.getCurrentFocus();
    if (view == null) {
      // Without a focused view, the keyboard is requested for the window instead.
      activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
      return;
    }
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
  }

  public static void showSoftKeyboard(Activity activity) {
    showKeyboard(activity);
  }

  /** Closes the soft keyboard if the activity's window shows it. */
  public static void hideKeyboard(Activity activity) {
    if (activity == null) {
      return;
    }
    View view = activity.getCurrentFocus();
    if (view == null) {
      view = activity.getWindow().getDecorView();
    }
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  public static void hideSoftKeyboard(Activity activity) {
    hideKeyboard(activity);
  }

  /** Lets the window resize for the soft keyboard, so inputs and buttons stay above it. */
  public static void applyToActivity(Activity activity) {
    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  }

  /** Hides the status and navigation bars until the user swipes them back. */
  public static void hideSystemUi(Activity activity) {
    activity.getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
  }
}
