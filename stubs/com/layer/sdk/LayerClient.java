// Stand-in for com.layer.sdk.LayerClient (the Layer messaging SDK, not served by any registry): the Layer service is
// out of reach here, so a client never connects or signs in: connect, authenticate and answering a challenge each
// report an error to the registered listeners, on the main thread as the SDK does.
package com.layer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.layer.sdk.exceptions.LayerException;
import com.layer.sdk.listeners.LayerAuthenticationListener;
import com.layer.sdk.listeners.LayerChangeEventListener;
import com.layer.sdk.listeners.LayerConnectionListener;
import com.layer.sdk.listeners.LayerSyncListener;

import com.layer.sdk.query.Query;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LayerClient {
  private final String appId;
  private final Options options;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final List<LayerConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
  private final List<LayerAuthenticationListener> authenticationListeners = new CopyOnWriteArrayList<>();
  private final List<LayerChangeEventListener> eventListeners = new CopyOnWriteArrayList<>();
  private final List<LayerSyncListener> syncListeners = new CopyOnWriteArrayList<>();

  private LayerClient(String appId, Options options) {
    this.appId = appId;
    this.options = options;
  }

  public static LayerClient newInstance(Context context, String appId, Options options) {
    return new LayerClient(appId, options);
  }

  public LayerClient registerConnectionListener(LayerConnectionListener listener) {
    connectionListeners.add(listener);
    return this;
  }

  public LayerClient registerAuthenticationListener(LayerAuthenticationListener listener) {
    authenticationListeners.add(listener);
    return this;
  }

  public LayerClient registerEventListener(LayerChangeEventListener listener) {
    eventListeners.add(listener);
    return this;
  }

  public LayerClient registerSyncListener(LayerSyncListener listener) {
    syncListeners.add(listener);
    return this;
  }

  public boolean isClosed() {
    return false;
  }

  public boolean isConnected() {
    return false;
  }

  public boolean isAuthenticated() {
    return false;
  }

  public String getAuthenticatedUserId() {
    return null;
  }

  public void connect() {
    final LayerException e = new LayerException("The Layer service is not available: " + appId);
    mainHandler.post(new Runnable() {
      @Override public void run() {
        for (LayerConnectionListener listener : connectionListeners) {
          listener.onConnectionError(LayerClient.this, e);
        }
      }
    });
  }

  public void authenticate() {
    failAuthentication();
  }

  public void answerAuthenticationChallenge(String identityToken) {
    failAuthentication();
  }

  /**
   * Never signed in, so signing out is done at once: the authentication listeners hear
   * onDeauthenticated on the main thread.
   */
  public void deauthenticate() {
    mainHandler.post(new Runnable() {
      @Override public void run() {
        for (LayerAuthenticationListener listener : authenticationListeners) {
          listener.onDeauthenticated(LayerClient.this);
        }
      }
    });
  }

  /**
   * The objects that match the query; with no Layer service there are none.
   */
  public <T> List<T> executeQuery(Query<T> query) {
    return new ArrayList<>();
  }

  private void failAuthentication() {
    final LayerException e = new LayerException("Not connected: cannot authenticate with Layer");
    mainHandler.post(new Runnable() {
      @Override public void run() {
        for (LayerAuthenticationListener listener : authenticationListeners) {
          listener.onAuthenticationError(LayerClient.this, e);
        }
      }
    });
  }

  public static class Options {
    /** Which part of the message history a new device syncs. */
    public enum HistoricSyncPolicy {
      FROM_EARLIEST_UNREAD_MESSAGE, FROM_LAST_MESSAGE, ALL_MESSAGES
    }

    private String googleCloudMessagingSenderId;
    private HistoricSyncPolicy historicSyncPolicy = HistoricSyncPolicy.FROM_EARLIEST_UNREAD_MESSAGE;

    public Options googleCloudMessagingSenderId(String senderId) {
      this.googleCloudMessagingSenderId = senderId;
      return this;
    }

    public Options historicSyncPolicy(HistoricSyncPolicy policy) {
      this.historicSyncPolicy = policy;
      return this;
    }
  }
}
