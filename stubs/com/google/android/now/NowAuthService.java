// Stand-in for the Google Now authentication library (not served); see the class comment.
package com.google.android.now;

import android.content.Context;

import java.io.IOException;

/**
 * Stands in for the Google Now authentication library (not served). The app calls only a(Context,
 * String), which in the library asks Google Now for a server auth code for the given client id.
 * Google Now does not exist here, so the call always reports it disabled.
 */
public final class NowAuthService {
  private NowAuthService() {
  }

  public static String a(Context context, String clientId) throws IOException,
      UnauthorizedException, TooManyRequestsException, HaveTokenAlreadyException,
      DisabledException {
    throw new DisabledException();
  }

  public static class UnauthorizedException extends Exception {
  }

  public static class TooManyRequestsException extends Exception {
  }

  public static class HaveTokenAlreadyException extends Exception {
  }

  public static class DisabledException extends Exception {
  }
}
