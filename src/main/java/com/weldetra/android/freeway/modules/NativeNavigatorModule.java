/*
 * Gives JavaScript a module named NativeNavigator for navigation. It can open links, start new
 * React Native screens, finish the current Activity with a result, and show a list dialog whose
 * choice settles a promise. Each call looks up the foreground Activity through
 * getCurrentActivityWrapper. When that is null the call only logs, except popDialogWithTitle,
 * which resolves its promise as cancelled. The nested Factory holds the link intent factory and
 * app info so that a module can be created for each React context.
 */
package com.weldetra.android.freeway.modules;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeArray;
import com.weldetra.android.freeway.di.IAppInfo;
import com.weldetra.android.freeway.rn.RNShellActivity;
import com.weldetra.android.trion.di.LinkDispatcherIntentFactory;

import timber.log.Timber;

public class NativeNavigatorModule extends BaseReactContextBaseJavaModule {

  /**
   * Holds the dependencies that outlive a React context; create builds a fresh module bound to the
   * given context.
   */
  public static class Factory {

    public final LinkDispatcherIntentFactory intentFactory;
    public final IAppInfo appInfo;

    public Factory(LinkDispatcherIntentFactory intentFactory,
        IAppInfo appInfo) {
      this.intentFactory = intentFactory;
      this.appInfo = appInfo;
    }

    public NativeNavigatorModule create(ReactApplicationContext reactContext) {
      return new NativeNavigatorModule(intentFactory, appInfo, reactContext);
    }
  }

  private final LinkDispatcherIntentFactory intentFactory;

  public NativeNavigatorModule(LinkDispatcherIntentFactory intentFactory, IAppInfo appInfo,
      ReactApplicationContext reactContext) {
    super(appInfo, reactContext);
    this.intentFactory = intentFactory;
  }

  /**
   * true maps to RESULT_OK and false to RESULT_CANCELED. An Activity that is already finishing is
   * left alone: no result is set and finish is not called again.
   */
  private void finishCurrentActivity(boolean succeeded) {
    Activity activity = getCurrentActivityWrapper();
    if (activity != null && !activity.isFinishing()) {
      if (succeeded) {
        activity.setResult(Activity.RESULT_OK);
      } else {
        activity.setResult(Activity.RESULT_CANCELED);
      }
      activity.finish();
    }
  }

  /**
   * Resolves with cancelIndex as an integer, or with null when no cancel index was given.
   */
  private static void resolveCancelled(Promise promise, Double cancelIndex) {
    if (cancelIndex != null) {
      // intValue truncates the JavaScript number, so a cancelIndex of 2.0 resolves as 2.
      promise.resolve(cancelIndex.intValue());
    } else {
      promise.resolve(null);
    }
  }

  /**
   * Resolves with the zero-based index of the tapped item, then dismisses. Dismissing does not run
   * the cancel listener, so the promise is settled only once.
   */
  public static void onDialogItemClicked(Promise promise, DialogInterface dialog, int which) {
    promise.resolve(which);
    dialog.dismiss();
  }

  @Override
  public String getName() {
    return "NativeNavigator";
  }

  @ReactMethod
  public void dismiss() {
    Timber.Forest.d("Client ReactMethod dismiss()");
    // dismiss reports RESULT_CANCELED, while pop and popOrDismiss report RESULT_OK through the
    // same helper.
    finishCurrentActivity(false);
  }

  @ReactMethod
  public void openURL(String url, ReadableMap options) {
    // options is only logged; the intent is built from url alone.
    Timber.Forest.d("Client ReactMethod openURL. url: %s. options: %s.", url, options.toString());
    Activity activity = getCurrentActivityWrapper();
    if (activity != null) {
      activity.startActivity(intentFactory.createIntent(activity, url));
    }
  }

  @ReactMethod
  public void pop() {
    Timber.Forest.d("Client ReactMethod pop()");
    finishCurrentActivity(true);
  }

  @ReactMethod
  public void popDialog(ReadableArray options, Promise promise) {
    // An empty title leaves the dialog untitled. With a null cancelIndex, cancelling resolves
    // null.
    popDialogWithTitle("", options, null, promise);
  }

  @ReactMethod
  public void popDialogWithTitle(String title, ReadableArray options,
      Double cancelIndex, Promise promise) {
    // Items are read in array order, so the index a tap reports matches the index in options.
    // Every element must be a string.
    ReadableNativeArray arr = (ReadableNativeArray) options;

    final String[] items = new String[arr.size()];
    for (int i = 0; i < arr.size(); i++) {
      items[i] = arr.getString(i);
    }

    Activity activity = getCurrentActivityWrapper();
    // With no Activity the dialog is not shown and the promise settles as cancelled.
    if (activity != null) {
      DialogInterface.OnClickListener listener =
          (dialog, which) -> onDialogItemClicked(promise, dialog, which);
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setItems(items, listener);
      // Cancelling, for example with back, resolves with cancelIndex. For example, options [Share,
      // Delete, Cancel] with cancelIndex 2.0 resolves 2, the same value as tapping Cancel.
      builder.setOnCancelListener(dialog -> resolveCancelled(promise, cancelIndex));
      if (!TextUtils.isEmpty(title)) {
        builder.setTitle(title);
      }
      AlertDialog alertDialog = builder.create();

      alertDialog.show();
    } else {
      resolveCancelled(promise, cancelIndex);
    }
  }

  @ReactMethod
  public void popOrDismiss() {
    Timber.Forest.d("Client ReactMethod popOrDismiss()");
    finishCurrentActivity(true);
  }

  @ReactMethod
  public void presentURL(final String url, final ReadableMap initialProps,
      final ReadableMap options) {
    Timber.Forest.d("Client ReactMethod presentURL. url: %s. options: %s. initialProps: %s", url,
        options.toString(), initialProps.toString());
    Context context = getCurrentActivityWrapper();
    if (context != null) {
      Intent intent = RNShellActivity.createIntent(context, url, initialProps);
      // FLAG_ACTIVITY_NO_HISTORY keeps the presented screen off the back stack once the user
      // leaves it, unlike the screens started by pushURL and showURL.
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
      context.startActivity(intent);
    }
  }

  @ReactMethod
  public void pushURL(String url, ReadableMap initialProps, ReadableMap options) {
    Timber.Forest.d("Client ReactMethod pushURL. url: %s. options: %s. initialProps: %s", url,
        options.toString(), initialProps.toString());
    Activity activity = getCurrentActivityWrapper();
    if (activity != null) {
      // options is passed on to the new screen here, whereas presentURL only logs it.
      RNShellActivity.start(activity, url, initialProps, options);
    }
  }

  @ReactMethod
  public void showURL(String url, ReadableMap initialProps, ReadableMap options) {
    Timber.Forest.d("Client ReactMethod showURL. url: %s. options: %s. initialProps: %s", url,
        options.toString(), initialProps.toString());
    Activity activity = getCurrentActivityWrapper();
    if (activity != null) {
      // Same behaviour as pushURL.
      RNShellActivity.start(activity, url, initialProps, options);
    }
  }
}
