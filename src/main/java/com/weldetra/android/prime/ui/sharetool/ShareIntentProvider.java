/*
 * Picks which of three subclass hooks fills a share intent for a target app. getShareIntent sends
 * SMS-like packages to buildSmsIntent and mail-like ones to buildMailIntent; an empty or null
 * name, or any other package, goes to buildOtherIntent.
 */
package com.weldetra.android.prime.ui.sharetool;

import android.content.Intent;
import android.text.TextUtils;

import com.weldetra.android.prime.utils.PackageNameUtil;

public abstract class ShareIntentProvider {

  public final Intent getShareIntent(String packageName, Intent targetIntent) {
    if (!TextUtils.isEmpty(packageName) && !isOtherPackage(packageName)) {
      // SMS is tested first, so a package name that matches both the SMS and mail patterns goes to
      // buildSmsIntent.
      return PackageNameUtil.isSmsPackage(packageName) ? buildSmsIntent(targetIntent) :
          buildMailIntent(targetIntent);
    } else {
      return buildOtherIntent(targetIntent);
    }
  }

  public static boolean isOtherPackage(String packageName) {
    return !PackageNameUtil.isSmsPackage(packageName)
        && !PackageNameUtil.isMailPackage(packageName);
  }

  protected abstract Intent buildSmsIntent(Intent intent);

  protected abstract Intent buildMailIntent(Intent intent);

  protected abstract Intent buildOtherIntent(Intent intent);
}
