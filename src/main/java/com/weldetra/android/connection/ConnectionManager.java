package com.weldetra.android.connection;

/**
 * Keys under which the connection screens hand their results back to the caller.
 */
public final class ConnectionManager {
  /** The GoogleUser a Google connection returns; the same extra the connection's task sets. */
  public static final String KEY_GOOGLE = "extraGoogleUser";

  private ConnectionManager() {
  }
}
