/*
 * Rx error callback for health tips with two shared instances. silentHandler (mode 0) drops the
 * throwable, while loggingHandler, like any non-zero mode, logs it at error level through Timber.
 */
package app.insight;

import rx.functions.Action1;

import timber.log.Timber;

public final class HealthTipErrorHandler implements Action1<Throwable> {
  public final int mode;

  public HealthTipErrorHandler(int mode) {
    this.mode = mode;
  }

  public static final HealthTipErrorHandler silentHandler = new HealthTipErrorHandler(0);
  public static final HealthTipErrorHandler loggingHandler = new HealthTipErrorHandler(1);

  @Override
  public void call(Throwable throwable) {
    switch (mode) {
      case 0:
        break;
      default:
        Timber.e(throwable);
        break;
    }
  }
}
