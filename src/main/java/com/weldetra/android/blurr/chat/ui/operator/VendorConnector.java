package com.weldetra.android.blurr.chat.ui.operator;

import com.layer.sdk.LayerClient;
import com.layer.sdk.exceptions.LayerException;
import com.weldetra.android.blurr.chat.client.ChatClient;
import com.weldetra.android.blurr.chat.client.LayerAuthenticationProvider$Callback;
import com.weldetra.android.blurr.chat.client.LayerAuthenticationProvider$DeauthCallback;

/**
 * Connects and signs the chat client in to the chat vendor, or signs it out, and tells its
 * listener how it went. The ChatClient carries out the connect and challenge flow and reports
 * through the callbacks set here.
 */
public class VendorConnector {

  public interface VendorConnectorListener {
    void onAuthenticated();

    void onError(LayerException e);

    void onDeauthenticated();
  }

  public final ChatClient chatClient;
  public VendorConnectorListener listener;

  public VendorConnector(ChatClient chatClient, VendorConnectorListener listener) {
    this.chatClient = chatClient;
    this.listener = listener;
  }

  /**
   * True when the vendor client is signed in as someone else than the user the server gave
   * myClientToken to, e.g. an account used before on this device.
   */
  public boolean isAuthenticatedAsOther(String myClientToken) {
    LayerClient client = chatClient.getLayerClient();
    return client.isAuthenticated() && myClientToken != null
        && !myClientToken.equals(client.getAuthenticatedUserId());
  }

  /** Connects, then signs in unless signed in already; the listener hears onAuthenticated. */
  public void connect() {
    chatClient.callback = new LayerAuthenticationProvider$Callback() {
      @Override public void onSuccess() {
        if (listener != null) {
          listener.onAuthenticated();
        }
      }

      @Override public void onFailure(LayerException e) {
        if (listener != null) {
          listener.onError(e);
        }
      }
    };
    chatClient.shouldAuthenticateAfterConnect = true;
    LayerClient client = chatClient.getLayerClient();
    if (!client.isConnected()) {
      client.connect();
    } else if (!client.isAuthenticated()) {
      client.authenticate();
    } else if (listener != null) {
      listener.onAuthenticated();
    }
  }

  /** Signs the vendor client out; the listener hears onDeauthenticated. */
  public void logout() {
    chatClient.deauthCallback = new LayerAuthenticationProvider$DeauthCallback() {
      @Override public void onDeauthenticated() {
        if (listener != null) {
          listener.onDeauthenticated();
        }
      }
    };
    chatClient.getLayerClient().deauthenticate();
  }

  /** Drops the listener and the client callbacks set by this connector, e.g. when its screen stops. */
  public void clearCallbacks() {
    listener = null;
    chatClient.callback = null;
    chatClient.deauthCallback = null;
  }
}
