/*
 * Base class for the app's React Native native modules. It keeps the IAppInfo passed in, and for
 * each module instance it registers activity and lifecycle listeners on the React context that
 * only write debug logs. Subclasses get the foreground Activity through getCurrentActivityWrapper.
 * That method also notifies appInfo when there is none, and callers must still handle a null
 * result.
 */
package com.weldetra.android.freeway.modules;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.weldetra.android.freeway.di.IAppInfo;

import timber.log.Timber;

public abstract class BaseReactContextBaseJavaModule extends ReactContextBaseJavaModule {
  private final IAppInfo appInfo;

  public BaseReactContextBaseJavaModule(IAppInfo appInfo, ReactApplicationContext reactContext) {
    super(reactContext);
    this.appInfo = appInfo;
    // Added once per module constructed. These listeners only log and change no state.
    reactContext.addActivityEventListener(new ActivityEventListener() {
      @Override
      public void onActivityResult(final Activity activity, final int requestCode,
          final int resultCode, final Intent data) {
        Timber.Forest.d("onActivityResult activity is: " + activity.getClass().getSimpleName());
      }

      @Override
      public void onNewIntent(final Intent intent) {
        Timber.Forest.d("onNewIntent intent is: " + intent.toString());
      }
    });
    // Each host callback checks getCurrentActivity for null before reading its class name, since
    // the context may have no Activity attached at that point.
    reactContext.addLifecycleEventListener(new LifecycleEventListener() {
      @Override
      public void onHostResume() {
        if (getCurrentActivity() != null) {
          Timber.Forest.d("onHostResume, currentActivity is %s", getCurrentActivity().getClass()
              .getSimpleName());
        } else {
          Timber.Forest.d("onHostResume, currentActivity is null");
        }
      }

      @Override
      public void onHostPause() {
        if (getCurrentActivity() != null) {
          Timber.Forest.d("onHostPause, currentActivity is %s", getCurrentActivity().getClass()
              .getSimpleName());
        } else {
          Timber.Forest.d("onHostPause, currentActivity is null");
        }
      }

      @Override
      public void onHostDestroy() {
        if (getCurrentActivity() != null) {
          Timber.Forest.d("onHostDestroy, currentActivity is %s", getCurrentActivity().getClass()
              .getSimpleName());
        } else {
          Timber.Forest.d("onHostDestroy, currentActivity is null");
        }
      }
    });
  }

  /**
   * Final, so subclasses cannot skip the onNoActivity call. After reporting a missing Activity it
   * still returns null, and the caller must skip its work.
   */
  public final Activity getCurrentActivityWrapper() {

    Activity currentActivity = getCurrentActivity();
    if (currentActivity == null) {
      // Notifying appInfo is the only effect of a missing Activity apart from the log line.
      appInfo.onNoActivity();
    }

    if (currentActivity != null) {
      Timber.Forest.d("CurrentActivity is: " + currentActivity.getClass().getSimpleName());
    } else {
      Timber.Forest.d("CurrentActivity is: Null");
    }

    return currentActivity;
  }
}
