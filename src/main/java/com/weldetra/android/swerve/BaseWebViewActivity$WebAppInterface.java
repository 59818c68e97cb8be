/*
 * Bridge object exposed to page JavaScript. BaseWebViewActivity registers it as "Android". The
 * page can use it to open deep links, log analytics events through Blaster, set the title, finish
 * the activity, or show a toast or dialog. WebView runs these calls off the UI thread. That is why
 * setActionBarTitle and showDialog post their work with runOnUiThread.
 */
package com.weldetra.android.swerve;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.weldetra.log.Blaster;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Service to be called from the web page
 */
public class BaseWebViewActivity$WebAppInterface {
  /**
   * Owning activity. Used for routing, the title, its result and finishing.
   */
  final BaseWebViewActivity activity;
  /**
   * Used as the context for building the AlertDialog.
   */
  Context context;

  BaseWebViewActivity$WebAppInterface(final BaseWebViewActivity activity, final Context context) {
    this.activity = activity;
    this.context = context;
  }

  @JavascriptInterface
  public void openDeepLink(final String deepLink) {
    // Depends on trionComponent, which BaseWebViewActivity.onCreate assigns.
    final Intent intent = activity.trionComponent.deepLinkRouter().createIntent(activity, deepLink);
    activity.startActivity(intent);
  }

  @JavascriptInterface public void log(final String event) {
    Blaster.logEvent(event);
  }

  @JavascriptInterface public void log(final String event, final String params) {
    Gson gson = new Gson();
    // params must be a JSON object with string values, for example {"source":"feed"}. The
    // anonymous TypeToken subclass keeps the HashMap<String, String> generic type for Gson.
    Map<String, String> map = gson.fromJson(params, new TypeToken<HashMap<String, String>>() {
    }.getType());
    Blaster.logEvent(event, map);
  }

  @JavascriptInterface
  public void setActionBarTitle(final String title) {
    // If the activity is not resumed, the title change is dropped rather than queued.
    if (activity.resumed) {
      activity.runOnUiThread(new Runnable() {
        @Override public void run() {
          activity.setTitle(title);
        }
      });
    }
  }

  @JavascriptInterface public void finishActivity() {
    activity.finish();
  }

  @JavascriptInterface public void finishActivityWithResult(final int code) {
    // setResult comes before finish so the code is delivered to the calling activity.
    activity.setResult(code);
    activity.finish();
  }

  @JavascriptInterface public void showToast(final String text) {
    activity.showToast(text, Toast.LENGTH_SHORT);
  }

  @JavascriptInterface public void showDialog(final String title, final String message,
      final String confirmButton) {
    activity.runOnUiThread(new Runnable() {
      @Override public void run() {
    new AlertDialog.Builder(context).setTitle(title)
        .setMessage(message)
        .setPositiveButton(confirmButton, new DialogInterface.OnClickListener() {
          // Empty listener. The button only dismisses the dialog.
          @Override public void onClick(DialogInterface dialogInterface, int i) {

          }
        })
        .show();
      }
    });
  }
}
