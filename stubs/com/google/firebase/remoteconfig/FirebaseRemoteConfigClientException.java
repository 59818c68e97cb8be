// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException (firebase-config, not served
// by the registry here): a fetch that failed on the client side.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {
  public FirebaseRemoteConfigClientException(String message) {
    super(message);
  }

  public FirebaseRemoteConfigClientException(String message, Throwable cause) {
    super(message, cause);
  }
}
