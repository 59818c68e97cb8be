/*
 * Shared Rx Action1 callbacks for video-related streams, each static instance fixed to one mode.
 * Depending on the mode, call ignores its argument, or treats it as a Throwable and either logs
 * its toString through Timber at debug level or prints its stack trace.
 */
package app.rx.callbacks;

import rx.functions.Action1;

import timber.log.Timber;

public final class VideoResponseHandler implements Action1 {

  public VideoResponseHandler(int mode) {

    this.mode = mode;
  }

  /**
   * What an instance does is set only by its mode in call, so check the case rather than the name.
   * For example, mode 13 logs through Timber, while mode 17 prints a stack trace.
   */
  public static final VideoResponseHandler videoListResponseHandler = new VideoResponseHandler(0);
  public static final VideoResponseHandler videoListErrorLogger = new VideoResponseHandler(1);
  public static final VideoResponseHandler dailyMotionResponseHandler = new VideoResponseHandler(2);
  public static final VideoResponseHandler dailyMotionErrorTracer = new VideoResponseHandler(3);
  public static final VideoResponseHandler dailyMotionFailureLogger = new VideoResponseHandler(4);
  public static final VideoResponseHandler dailyMotionStartLogger = new VideoResponseHandler(5);
  public static final VideoResponseHandler videoResponseNoop = new VideoResponseHandler(6);
  public static final VideoResponseHandler videoErrorLogger = new VideoResponseHandler(7);
  public static final VideoResponseHandler videoErrorTracer = new VideoResponseHandler(8);
  public static final VideoResponseHandler videoFragmentErrorLogger = new VideoResponseHandler(9);
  public static final VideoResponseHandler videoFragmentResponseHandler = new VideoResponseHandler(10);
  public static final VideoResponseHandler videoFragmentFailureLogger = new VideoResponseHandler(11);
  public static final VideoResponseHandler videoFragmentResponseIgnorer = new VideoResponseHandler(12);
  public static final VideoResponseHandler videoFragmentStackPrinter = new VideoResponseHandler(13);
  public static final VideoResponseHandler videoFragmentNoopHandler = new VideoResponseHandler(14);
  public static final VideoResponseHandler videoFragmentErrorSink = new VideoResponseHandler(15);
  public static final VideoResponseHandler videoFragmentResponseSink = new VideoResponseHandler(16);
  public static final VideoResponseHandler videoFragmentTraceLogger = new VideoResponseHandler(17);
  public static final VideoResponseHandler videoFragmentPayloadHandler = new VideoResponseHandler(18);
  public static final VideoResponseHandler videoFragmentFailureTracer = new VideoResponseHandler(19);
  public static final VideoResponseHandler videoFragmentResultHandler = new VideoResponseHandler(20);
  public static final VideoResponseHandler videoFragmentFallbackLogger = new VideoResponseHandler(21);

  /**
   * Set once by the constructor. Values above 20, and negative ones, fall to the default branch
   * and log the argument as a Throwable.
   */
  public final int mode;

  // Response modes ignore the result; error modes log or print the throwable.
  @Override public void call(Object o) {
    // Modes 0, 2, 6, 10, 12, 14, 16, 18 and 20 do nothing, so any argument, even null, is
    // accepted. Every other mode casts to Throwable, so a non-Throwable argument throws
    // ClassCastException and null throws NullPointerException.
    switch (mode) {
      case 0:
        return;
      case 1:
        // Only toString reaches the log, so the class and message are recorded but the stack trace
        // is not.
        Timber.d(((Throwable) o).toString(), new Object[0]);
        return;
      case 2:
        return;
      // Modes 3, 8 and 17 print the full stack trace to standard error rather than through Timber,
      // so that output bypasses whatever Timber trees are planted.
      case 3:
        ((Throwable) o).printStackTrace();
        return;
      case 4:
        Timber.d(((Throwable) o).toString(), new Object[0]);
        return;
      case 5:
        Timber.d(((Throwable) o).toString(), new Object[0]);
        return;
      case 6:
        return;
      case 7:
        Timber.d(((Throwable) o).toString(), new Object[0]);
        return;
      case 8:
        ((Throwable) o).printStackTrace();
        return;
      case 9:
        Timber.d(((Throwable) o).toString(), new Object[0]);
        return;
      case 10:
        return;
      case 11:
        Timber.d(((Throwable) o).toString(), new Object[0]);
        return;
      case 12:
        return;
      case 13:
        Timber.d(((Throwable) o).toString(), new Object[0]);
        return;
      case 14:
        return;
      case 15:
        Timber.d(((Throwable) o).toString(), new Object[0]);
        return;
      case 16:
        return;
      case 17:
        ((Throwable) o).printStackTrace();
        return;
      case 18:
        return;
      case 19:
        Timber.d(((Throwable) o).toString(), new Object[0]);
        return;
      case 20:
        return;
      // Mode 21 and any unlisted value end here and log the throwable's toString.
      default:
        Timber.d(((Throwable) o).toString(), new Object[0]);
        return;
    }
  }
}
