// Stand-in for React Native's com.facebook.react.bridge.UiThreadUtil (no JS engine here).
package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main (UI) thread. */
public class UiThreadUtil {

  private static Handler mainHandler;

  /** Posts the runnable to the main looper; it runs later even when called on the main thread. */
  public static void runOnUiThread(Runnable runnable) {
    synchronized (UiThreadUtil.class) {
      if (mainHandler == null) {
        mainHandler = new Handler(Looper.getMainLooper());
      }
    }
    mainHandler.post(runnable);
  }
}
