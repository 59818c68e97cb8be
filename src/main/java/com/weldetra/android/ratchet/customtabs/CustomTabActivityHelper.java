/*
 * Opens a URI in a Custom Tab tinted with the theme's primary color, or in WebviewActivity when no
 * browser is chosen. The chosen browser package is cached in the static
 * CustomTabsHelper.preferredPackageName, and the search runs only while that field is null. The
 * search finds the default handler for a plain web link and keeps the browsers that also answer
 * the Custom Tabs service action. It then picks one candidate: the only one when there is exactly
 * one, the default browser if it is a candidate and no handler declares hosts and paths, or else
 * the first match from a fixed list of four package names.
 */
package com.weldetra.android.ratchet.customtabs;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import androidx.browser.customtabs.CustomTabsIntent;

import com.weldetra.android.ratchet.R;

import java.util.ArrayList;
import java.util.List;

/*
 * This class provides a single method to open an URL inside a Custom
 * Tab if the Custom Tabs are supported, otherwise as a fallback will
 * open the URL inside a webview.
 */
public class CustomTabActivityHelper {

  /**
   * The same for a URL given as text.
   */
  public static void openCustomTab(Activity activity, String url, String title) {
    // Parses the text with Uri.parse and delegates. The title is used only by the web view
    // fallback.
    openCustomTab(activity, Uri.parse(url), title);
  }

  public static void openCustomTab(
      Activity activity,
      Uri uri,
      String title) {
    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

    TypedValue typedValue = new TypedValue();
    // Resolves colorPrimary from the activity's theme. With resolveRefs true, the data field holds
    // the final color value, which becomes the toolbar color.
    activity.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
    builder.setToolbarColor(typedValue.data);
    builder.setShowTitle(true);

    CustomTabsIntent customTabsIntent = builder.build();
    new WebviewFallback();

    String packageName = CustomTabsHelper.preferredPackageName;
    // A cached name skips the whole lookup, so a browser installed or removed later is not noticed
    // while the static field lives. A null result is not remembered, so the lookup runs again on
    // every call while no candidate is found.
    if (packageName == null) {
      PackageManager packageManager = activity.getPackageManager();
      // Any plain http link works as a probe to list the apps that handle web links; this address
      // is never opened.
      Intent activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
      ResolveInfo defaultViewHandlerInfo = packageManager.resolveActivity(activityIntent, 0);
      String defaultViewHandlerPackageName = null;
      if (defaultViewHandlerInfo != null) {
        defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName;
      }

      // Browsers that also offer a Custom Tabs service
      List<ResolveInfo> resolvedActivityList = packageManager.queryIntentActivities(activityIntent, 0);
      List<String> packagesSupportingCustomTabs = new ArrayList<>();
      for (ResolveInfo info : resolvedActivityList) {
        Intent serviceIntent = new Intent();
        // Browsers that can host Custom Tabs expose a service for this action. Handlers without it
        // are left out.
        serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
        serviceIntent.setPackage(info.activityInfo.packageName);
        if (packageManager.resolveService(serviceIntent, 0) != null) {
          packagesSupportingCustomTabs.add(info.activityInfo.packageName);
        }
      }

      // With no candidates the cache stays null and the web view path runs below.
      if (packagesSupportingCustomTabs.isEmpty()) {
        CustomTabsHelper.preferredPackageName = null;
      } else if (packagesSupportingCustomTabs.size() == 1) {
        CustomTabsHelper.preferredPackageName = packagesSupportingCustomTabs.get(0);
      } else {
        boolean useDefault = false;
        // With several candidates but no default handler, useDefault stays false and only the
        // fixed list decides.
        if (!TextUtils.isEmpty(defaultViewHandlerPackageName)) {
          // A handler declaring hosts and paths is an app of its own for such links
          boolean hasSpecializedHandler = false;
          try {
            List<ResolveInfo> handlers = activity.getPackageManager()
                .queryIntentActivities(activityIntent, PackageManager.GET_RESOLVED_FILTER);
            if (handlers != null && handlers.size() != 0) {
              for (ResolveInfo handler : handlers) {
                IntentFilter filter = handler.filter;
                // A filter without data authorities or paths is a generic web filter and is
                // skipped. The first handler that declares both ends the scan.
                if (filter == null || filter.countDataAuthorities() == 0
                    || filter.countDataPaths() == 0 || handler.activityInfo == null) {
                  continue;
                }
                hasSpecializedHandler = true;
                break;
              }
            }
          } catch (RuntimeException e) {
            // A failure while querying leaves hasSpecializedHandler false, so the default browser
            // can still be picked.
            Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers");
          }
          useDefault = !hasSpecializedHandler
              && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName);
        }

        // If no candidate is on the fixed list, preferredPackageName keeps the null it had on
        // entry, and the web view fallback runs even though Custom Tabs browsers exist.
        if (useDefault) {
          CustomTabsHelper.preferredPackageName = defaultViewHandlerPackageName;
        } else if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
          CustomTabsHelper.preferredPackageName = "com.android.chrome";
        } else if (packagesSupportingCustomTabs.contains("com.chrome.beta")) {
          CustomTabsHelper.preferredPackageName = "com.chrome.beta";
        } else if (packagesSupportingCustomTabs.contains("com.chrome.dev")) {
          CustomTabsHelper.preferredPackageName = "com.chrome.dev";
        } else if (packagesSupportingCustomTabs.contains("com.google.android.apps.chrome")) {
          CustomTabsHelper.preferredPackageName = "com.google.android.apps.chrome";
        }
      }
      packageName = CustomTabsHelper.preferredPackageName;
    }

    //If we cant find a package name, it means theres no browser that supports
    //Chrome Custom Tabs installed. So, we fallback to the webview
    if (packageName == null) {
      // These extra keys must match the ones WebviewActivity reads.
      Intent webViewIntent = new Intent(activity, WebviewActivity.class);
      webViewIntent.putExtra("extra.url", uri.toString());
      webViewIntent.putExtra("extra.title", title);
      activity.startActivity(webViewIntent);
    } else {
      // Pinning the package makes the tab open in the selected browser rather than in whatever
      // handles the intent by default.
      customTabsIntent.intent.setPackage(packageName);
      customTabsIntent.launchUrl(activity, uri);
    }
  }
}
