/*
 * Handles Layer connection and authentication events for a client and reports the outcome through
 * callback. When a connection succeeds and shouldAuthenticateAfterConnect is set, it either
 * reports success at once (already authenticated) or calls authenticate(). Layer then sends a
 * nonce challenge, which is exchanged for an identity token through ChatService and answered on
 * the main thread. Connection errors, authentication errors and failed token exchanges all end in
 * callback.onFailure, and deauthentication goes to deauthCallback.
 */
package com.weldetra.android.blurr.chat.client;

import com.weldetra.android.blurr.chat.rest.ChatService;
import com.weldetra.android.blurr.chat.rest.LayerTokenResponse;
import com.layer.sdk.LayerClient;
import com.layer.sdk.exceptions.LayerException;
import com.layer.sdk.listeners.LayerAuthenticationListener;
import com.layer.sdk.listeners.LayerConnectionListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class LayerAuthenticationProvider
    implements LayerAuthenticationListener, LayerConnectionListener {

  private final ChatService chatService;
  public LayerAuthenticationProvider$Callback callback;
  public LayerAuthenticationProvider$DeauthCallback deauthCallback;
  /**
   * This is off by default, so a connection alone neither starts authentication nor reports
   * success.
   */
  public boolean shouldAuthenticateAfterConnect = false;

  public LayerAuthenticationProvider(ChatService chatService) {
    this.chatService = chatService;
  }

  @Override
  public void onAuthenticated(LayerClient client, String userId) {
    Timber.d("Authenticated with Layer, user ID: " + userId);

    // When the client is not connected, success is not reported here: connecting leads to
    // onConnectionConnected, which reports it only if shouldAuthenticateAfterConnect is set.
    if (!client.isConnected()) {
      client.connect();
    } else if (callback != null) {
      callback.onSuccess();
    }
  }

  @Override
  public void onDeauthenticated(LayerClient client) {
    Timber.d("#layer Deauthenticated with Layer C:%s A:%s aid:%s",
        client.isConnected(), client.isAuthenticated(), client.getAuthenticatedUserId());
    if (deauthCallback != null) deauthCallback.onDeauthenticated();
  }

  @Override
  public void onAuthenticationChallenge(final LayerClient client, String nonce) {
    Timber.d("Received challenge: " + nonce);
    // The exchange runs on Schedulers.io(), and its result is delivered on the main thread, where
    // the challenge is answered.
    chatService.exchangeLayerToken(nonce)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<LayerTokenResponse>() {
          @Override public void call(LayerTokenResponse layerTokenResponse) {
            client.answerAuthenticationChallenge(layerTokenResponse.getIdentityToken());
          }
        }, new Action1<Throwable>() {
          // A failed exchange leaves the challenge unanswered, so callback receives the failure.
          @Override public void call(Throwable throwable) {
            Timber.e("#layer Server error in exchange token");
            if (callback != null) callback.onFailure(new LayerException(throwable.getMessage()));
          }
        });
  }

  @Override
  public void onAuthenticationError(LayerClient client, LayerException e) {
    Timber.e("Failed to authenticate with Layer: " + e.getMessage(), e);
    if (callback != null) {
      callback.onFailure(e);
    }
  }

  @Override
  public void onConnectionConnected(LayerClient client) {
    Timber.d("#layer Connected with Layer");
    // There are three cases: flag off means nothing happens; already authenticated means success
    // is reported; otherwise authentication starts and success comes later through
    // onAuthenticated.
    if (!shouldAuthenticateAfterConnect) {
      Timber.d("#layer Not to auth after connect");
    } else if (client.isAuthenticated()) {
      Timber.d("#layer authed after connecting cb:%s", callback);
      if (callback != null) {
        client.getAuthenticatedUserId();
        callback.onSuccess();
      }
    } else {
      Timber.d("#layer need auth after connecting");
      client.authenticate();
    }
  }

  @Override
  public void onConnectionDisconnected(LayerClient client) {
    Timber.d("#layer Disconnected with Layer");
  }

  @Override
  public void onConnectionError(LayerClient client, LayerException e) {
    Timber.e("#layer Failed to connect with Layer: " + e.getMessage());
    // Connection failures reach the same onFailure as authentication failures, so callers cannot
    // tell them apart by callback.
    if (callback != null) callback.onFailure(e);
  }

}
