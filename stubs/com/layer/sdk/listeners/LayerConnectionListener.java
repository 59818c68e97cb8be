// Stand-in for com.layer.sdk.listeners.LayerConnectionListener (the Layer messaging SDK, not served by any registry).
package com.layer.sdk.listeners;

import com.layer.sdk.LayerClient;
import com.layer.sdk.exceptions.LayerException;

public interface LayerConnectionListener {
  void onConnectionConnected(LayerClient client);

  void onConnectionDisconnected(LayerClient client);

  void onConnectionError(LayerClient client, LayerException e);
}
