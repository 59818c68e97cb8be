/*
 * Unchecked exception whose only stored detail is the message passed in.
 */
package com.weldetra.android.trion.exception;

public class ResponseCodeError extends RuntimeException {
  public ResponseCodeError(int code, String msg) {
    super(msg);
  }

  public ResponseCodeError(String msg) {
    super(msg);
  }
}
