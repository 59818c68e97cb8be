// Stand-in for com.layer.sdk.listeners.LayerAuthenticationListener (the Layer messaging SDK, not served by any registry).
package com.layer.sdk.listeners;

import com.layer.sdk.LayerClient;
import com.layer.sdk.exceptions.LayerException;

public interface LayerAuthenticationListener {
  void onAuthenticated(LayerClient client, String userId);

  void onDeauthenticated(LayerClient client);

  void onAuthenticationChallenge(LayerClient client, String nonce);

  void onAuthenticationError(LayerClient client, LayerException e);
}
