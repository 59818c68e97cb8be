package com.weldetra.android.prime.healthlib;

import rx.functions.Action1;

import timber.log.Timber;

/**
 * Action to log errors in sub steps after load original request finished.
 */
public final class ErrorLogAction implements Action1<Throwable> {
  /**
   * Shared instances: kind 0 drops errors, any other kind logs them at debug level.
   */
  public static final ErrorLogAction IGNORING = new ErrorLogAction(0);
  public static final ErrorLogAction LOGGING = new ErrorLogAction(1);
  public final int kind;

  public ErrorLogAction(int kind) {
    this.kind = kind;
  }

  @Override public final void call(Throwable throwable) {
    switch (kind) {
      case 0:
        // errors are ignored
        break;
      // Every nonzero kind logs, not only 1.
      default:
        Timber.d(throwable.toString(), new Object[0]);
        break;
    }
  }
}
