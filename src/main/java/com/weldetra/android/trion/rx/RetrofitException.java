package com.weldetra.android.trion.rx;

import retrofit2.Response;

/**
 * Unchecked failure raised for Retrofit calls; kind tells network, HTTP and other failures apart,
 * and response is set only for HTTP.
 */
public class RetrofitException extends RuntimeException {

  public enum Kind {
    /** An {@link IOException} occurred while communicating to the server. */
    NETWORK,
    /** A non-2xx HTTP status code was received from the server. */
    HTTP,
    /** An internal error occurred while attempting to execute a request. */
    UNEXPECTED
  }

  public static final int defaultStatusCode = 0;
  public final Kind kind;
  public final Response response;

  public RetrofitException(String message, Response response, Kind kind, Throwable exception) {
    super(message, exception);
    this.response = response;
    this.kind = kind;
  }
}
