/*
 * Provides shared RxJava error callbacks that accept any Throwable and do nothing with it. A
 * subscribe call can pass one as its error argument, so a failed stream ends quietly instead of
 * raising an unhandled-error crash. The five presets differ only by kind, and every kind,
 * including any other value, takes the same empty path.
 */
package com.weldetra.android.prime.sticker;

import rx.functions.Action1;

public final class ErrorIgnoringAction implements Action1<Throwable> {

  /**
   * Each preset holds only an immutable int, so one instance can be shared by any number of
   * subscriptions. The sticker click uses errorSinkA and the gating dialog uses errorSinkE.
   */
  public static final com.weldetra.android.prime.sticker.ErrorIgnoringAction errorSinkA = new com.weldetra.android.prime.sticker.ErrorIgnoringAction(
      0);
  public static final com.weldetra.android.prime.sticker.ErrorIgnoringAction errorSinkB = new com.weldetra.android.prime.sticker.ErrorIgnoringAction(
      1);
  public static final com.weldetra.android.prime.sticker.ErrorIgnoringAction errorSinkC = new com.weldetra.android.prime.sticker.ErrorIgnoringAction(
      2);
  public static final com.weldetra.android.prime.sticker.ErrorIgnoringAction errorSinkD = new com.weldetra.android.prime.sticker.ErrorIgnoringAction(
      3);
  public static final com.weldetra.android.prime.sticker.ErrorIgnoringAction errorSinkE = new com.weldetra.android.prime.sticker.ErrorIgnoringAction(
      4);

  public final int kind;

  public ErrorIgnoringAction(int kind) {
    this.kind = kind;
  }

  @Override public void call(Throwable throwable) {
    switch (kind) {
      case 0:
        // noop
        break;
      case 1:
        // noop
        break;
      case 2:
        // noop
        break;
      case 3:
        // noop
        break;
      case 4:
        // noop
        break;
      default:
        // noop
    }
  }
}
