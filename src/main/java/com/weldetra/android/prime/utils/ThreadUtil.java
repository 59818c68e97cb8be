package com.weldetra.android.prime.utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {

  private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

  private ThreadUtil() {
  }

  public static boolean isMainThread() {
    return Looper.myLooper() == Looper.getMainLooper();
  }

  /**
   * Runs the runnable at once when called on the main thread, else posts it there.
   */
  public static void runOnUiThread(Runnable runnable) {
    if (isMainThread()) {
      runnable.run();
    } else {
      MAIN_HANDLER.post(runnable);
    }
  }

  /**
   * Cancels the task, interrupting it if running. A null task is ignored.
   */
  public static void cancel(AsyncTask<?, ?, ?> task) {
    if (task != null) {
      task.cancel(true);
    }
  }

  public static void cancelTask(AsyncTask<?, ?, ?> task) {
    cancel(task);
  }
}
