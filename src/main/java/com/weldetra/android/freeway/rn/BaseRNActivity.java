/*
 * Base activity for screens that host React Native: it lazily obtains the ReactInstanceManager and
 * forwards lifecycle, back presses, the menu key and permission results to it. Injection in
 * onCreate must run before anything reads reactInstanceManagerProvider. Back presses go to JS
 * first, and JS hands them back through invokeDefaultOnBackPressed. Permission results are stored
 * as a callback and run on the next onResume, where the listener set by requestPermissions
 * receives them.
 */
package com.weldetra.android.freeway.rn;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.weldetra.android.freeway.ReactInstanceManagerProvider;
import com.weldetra.android.freeway.di.IAppInfo;
import com.weldetra.android.freeway.pubsub.RNPubSub;
import com.weldetra.android.trion.base.BaseActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import net.sydalor.sdk.NativoSDK;

import timber.log.Timber;

public abstract class BaseRNActivity extends BaseActivity implements
    DefaultHardwareBackBtnHandler,
    PermissionAwareActivity {

  public ReactInstanceManager reactInstanceManager;

  @Inject
  public ReactInstanceManagerProvider reactInstanceManagerProvider;
  @Inject
  public IAppInfo appInfo;
  @Inject
  public RNPubSub rnPubSub;

  public Callback pendingCallback;
  public PermissionListener permissionListener;

  /**
   * Caches the manager on first call; later calls return the cached one even if the provider would
   * now give another.
   */
  public final ReactInstanceManager getReactInstanceManager() {
    if (reactInstanceManager == null) {
      reactInstanceManager = reactInstanceManagerProvider.getReactInstanceManager();
    }
    return reactInstanceManager;
  }

  @Override
  public final void invokeDefaultOnBackPressed() {
    Timber.Forest.d("Due to RN giveup this backPress event, client " +
        "invokeDefaultOnBackPressed");
    // Calls the framework handler directly, because this class's own onBackPressed would send the
    // press back to JS.
    super.onBackPressed();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // overlay permission request
    if (requestCode == 65520) {
      // canDrawOverlays exists from API 23, so older devices skip the check; a denial is only
      // logged.
      if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
        Timber.Forest.w("Overlay Permission is denied");
      }
    }
  }

  @Override
  public void onBackPressed() {
    Timber.Forest.d("detect onBackPress in client");
    if (getReactInstanceManager() != null) {
      Timber.Forest.d("mReactInstanceManager != null, transfer onBackPress to JS");
      getReactInstanceManager().onBackPressed();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public final void onConfigurationChanged(Configuration config) {
    super.onConfigurationChanged(config);
    NativoSDK.c().e(config);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection runs first so that appInfo is set before refreshSession.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    appInfo.refreshSession();
    NativoSDK.c().d(this);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();

    if (getReactInstanceManager() != null) {
      getReactInstanceManager().onHostDestroy(this);
    }
  }

  @Override
  public final boolean onKeyUp(int keyCode, KeyEvent event) {
    // The menu key opens the React Native developer options and is consumed; other keys get
    // default handling.
    if (keyCode == KeyEvent.KEYCODE_MENU && getReactInstanceManager() != null) {
      getReactInstanceManager().showDevOptionsDialog();
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }

  @Override
  public void onPause() {
    super.onPause();
    NativoSDK.c().f();

    // onHostPause is called only when the React context's current activity is this one; otherwise
    // the mismatch is logged and the manager is left alone. An AssertionError from the manager is
    // recorded to Crashlytics rather than thrown.
    ReactInstanceManager reactInstance = getReactInstanceManager();
    if (reactInstance != null) {
      ReactContext reactContext = reactInstance.getCurrentReactContext();
      Activity currentActivity = reactContext == null ? null
          : reactContext.getCurrentActivity();
      if (currentActivity == null) {
        Timber.Forest.d("Pausing an activity that is not the current activity, this is incorrect! " +
            "Current activity: " + null + " " + "Paused activity: " + this.getClass().getSimpleName());
      } else if (currentActivity != this) {
        Timber.Forest.d("Pausing an activity that is not the current activity, this is incorrect! " +
            "Current activity: " + currentActivity.getClass().getSimpleName() + " " +
            "Paused activity: " + this.getClass().getSimpleName());
      } else {
        try {
          reactInstance.onHostPause(this);
        } catch (AssertionError ignored) {
          FirebaseCrashlytics.getInstance().recordException(ignored);
        }
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Empty arrays, which the framework delivers when the request is interrupted, leave any
    // earlier pending callback in place.
    if (permissions.length == 0 || grantResults.length == 0) {
      return;
    }
    pendingCallback = new Callback() {
      @Override
      public void invoke(Object... args) {
        // The listener is dropped only when it returns true for this result; otherwise it stays
        // for later results.
        if (permissionListener != null &&
            permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
          permissionListener = null;
        }
      }
    };
  }

  @Override
  public void onResume() {
    super.onResume();
    NativoSDK.c().g();
    if (getReactInstanceManager() != null) {
      // Passing this as the second argument makes this activity the back-button handler that JS
      // falls back to.
      getReactInstanceManager().onHostResume(this, this);
    }
    // Runs the stored permission callback once, after the React host has resumed, then clears it.
    if (pendingCallback != null) {
      pendingCallback.invoke();
      pendingCallback = null;
    }
  }

  @Override
  @TargetApi(Build.VERSION_CODES.M)
  public final void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
    // The listener is stored before the request so that onRequestPermissionsResult's callback can
    // find it.
    permissionListener = listener;
    requestPermissions(permissions, requestCode);
  }
}
