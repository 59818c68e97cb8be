/*
 * Notified after Layer reports that the client was deauthenticated.
 */
package com.weldetra.android.blurr.chat.client;

public interface LayerAuthenticationProvider$DeauthCallback {
  void onDeauthenticated();
}
