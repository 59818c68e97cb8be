/*
 * Error callback for Rx subscriptions that turns failures into short toasts. A NETWORK
 * RetrofitException shows a fixed connection message. An HTTP RetrofitException or a
 * ResponseCodeError is logged at debug level and shows its own message. Any other throwable is
 * logged as an error and rethrown wrapped in a RuntimeException. The quiet flag suppresses every
 * toast but not the logging or the rethrow.
 */
package com.weldetra.android.trion.rx;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.weldetra.android.trion.R;
import com.weldetra.android.trion.exception.ResponseCodeError;

import rx.functions.Action1;

import timber.log.Timber;

public class WebFailAction implements Action1 {

  public Context context;
  public boolean quiet;

  /**
   * Constructor
   * @param context
   * @param quiet toast message will not be show if set to true
   */
  public WebFailAction(Context context, boolean quiet) {
    // Keeping the application context means the action does not hold on to an Activity it may
    // outlive.
    this.context = context.getApplicationContext();
    this.quiet = quiet;
  }

  @Override
  public final void call(Object ob) {
    // The cast expects only Throwables to arrive here; any other object fails with
    // ClassCastException.
    Throwable throwable = (Throwable) ob;
    if (throwable instanceof RetrofitException
        && ((RetrofitException) throwable).kind == RetrofitException.Kind.NETWORK) {
      if (!quiet) {
        Toast.makeText(context, R.string.server_connection_error, Toast.LENGTH_SHORT).show();
      }
    } else if (throwable instanceof RetrofitException
        && ((RetrofitException) throwable).kind == RetrofitException.Kind.HTTP) {
      RetrofitException retrofitException = ((RetrofitException) throwable);
      Timber.d(retrofitException, retrofitException.getMessage(), new Object[0]);
      showErrorToast(retrofitException.getMessage());
    } else if (throwable instanceof ResponseCodeError) {
      ResponseCodeError responseCodeError = ((ResponseCodeError) throwable);
      Timber.d(responseCodeError, responseCodeError.getMessage(), new Object[0]);
      showErrorToast(responseCodeError.getMessage());
    } else {
      Timber.e(throwable, throwable.getMessage(), new Object[0]);
      // Rethrowing makes unknown failures surface instead of being silently swallowed.
      throw new RuntimeException(throwable);
    }
  }

  public final void showErrorToast(String message) {
    if (!quiet) {
      // A null or empty message, such as a ResponseCodeError without text, falls back to the
      // generic server error string.
      if (TextUtils.isEmpty(message)) {
        message = context.getString(R.string.server_internal_error);
      }
      Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
  }
}
