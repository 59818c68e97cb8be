package com.weldetra.android.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.weldetra.android.prefs.UserPrefs;

/**
 * The unread count badge on the app icon of Samsung's TouchWiz launcher, set through the
 * launcher's badge broadcast.
 */
public final class TouchwizUtil {

  private TouchwizUtil() {
  }

  /** Shows count on the badge (0 clears it). */
  public static void setBadgeCount(Context context, int count) {
    Intent launchIntent =
        context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    ComponentName launcher = launchIntent == null ? null : launchIntent.getComponent();
    if (launcher == null) {
      return;
    }
    Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
    intent.putExtra("badge_count", count);
    intent.putExtra("badge_count_package_name", context.getPackageName());
    intent.putExtra("badge_count_class_name", launcher.getClassName());
    context.sendBroadcast(intent);
  }

  /** Sets the badge while the user keeps the Samsung notification setting on. */
  public static void updateBadge(Context context, int count) {
    if (UserPrefs.Companion.getInstance(context).isSamsungNotificationOn()) {
      setBadgeCount(context, count);
    }
  }

  /** A screen that shows the notifications sets the badge to what is left unread there. */
  public static void setup(Context context, int count) {
    updateBadge(context, count);
  }
}
