// Stand-in for com.amazon.device.ads.AdError (Amazon's publisher ad SDK, not served by any registry).
package com.amazon.device.ads;

public class AdError {
  /** Why a request failed. */
  public enum ErrorCode {
    NETWORK_ERROR, NETWORK_TIMEOUT, NO_FILL, INTERNAL_ERROR, REQUEST_ERROR
  }

  private final String message;
  /** The failure's code (shortened name, as the app reads it). */
  public final ErrorCode a;

  public AdError(String message) {
    this(ErrorCode.INTERNAL_ERROR, message);
  }

  public AdError(ErrorCode code, String message) {
    this.a = code;
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
