/*
 * Handles exceptions from React Native native module calls by restarting the JavaScript side
 * instead of crashing, up to a limit. JavaScript exceptions are logged through IAppInfo, and a
 * context recreation is posted to the main thread. Anything else, or a burst of JavaScript errors,
 * is rethrown wrapped in RuntimeException.
 */
package com.weldetra.android.freeway.rn;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.JavascriptException;
import com.weldetra.android.freeway.ReactInstanceManagerProvider;
import com.weldetra.android.freeway.di.IAppInfo;

import java.util.Objects;

public class RNExceptionHandler implements NativeModuleCallExceptionHandler {

  final public IAppInfo appInfo;
  final public ReactInstanceManagerProvider reactInstanceManagerProvider;

  public long lastExceptionTime = 0;
  public int jsExceptionCount = 0;

  public RNExceptionHandler(IAppInfo appInfo, ReactInstanceManagerProvider reactInstanceManagerProvider) {
    this.appInfo = appInfo;
    this.reactInstanceManagerProvider = reactInstanceManagerProvider;
  }

  @Override
  public final void handleException(Exception e) {
    long curr = System.currentTimeMillis();
    // The count resets after more than 3000 ms since the last handled error. With errors at 0,
    // 1000 and 2000 ms the count reaches 3, so one at 2500 ms is rethrown; one at 5500 ms is
    // handled again, because only handled errors move lastExceptionTime.
    if (curr - lastExceptionTime > 3000) {
      jsExceptionCount = 0;
    }
    if (!(e instanceof JavascriptException) || jsExceptionCount >= 3) {
      throw new RuntimeException(e);
    }
    lastExceptionTime = curr;
    jsExceptionCount++;

    appInfo.logException(e);

    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        ReactInstanceManager manager = reactInstanceManagerProvider.getReactInstanceManager();
        Objects.requireNonNull(manager);
        manager.recreateReactContextInBackground();
      }
    });
  }
}
