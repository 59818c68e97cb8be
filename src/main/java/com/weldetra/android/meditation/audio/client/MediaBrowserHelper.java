package com.weldetra.android.meditation.audio.client;

import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Connects a screen to a {@link MediaBrowserServiceCompat}: onStart connects and subscribes to the
 * service's root, onStop unsubscribes and disconnects. Subclasses hear of the connection in
 * onConnected and of the root's items in onChildrenLoaded; callbacks added with addInvoker get the
 * controller's metadata and playback state changes while connected.
 */
public class MediaBrowserHelper {

  private final Context context;
  private final Class<? extends MediaBrowserServiceCompat> serviceClass;

  private final List<MediaControllerCompat.Callback> callbackList = new ArrayList<>();

  private final MediaBrowserConnectionCallback connectionCallback = new MediaBrowserConnectionCallback();
  private final MediaControllerCallback controllerCallback = new MediaControllerCallback();
  private final MediaBrowserSubscriptionCallback subscriptionCallback =
      new MediaBrowserSubscriptionCallback();

  @Nullable
  private MediaBrowserCompat mediaBrowser;

  @Nullable
  private MediaControllerCompat mediaController;

  public MediaBrowserHelper(Context context, Class<? extends MediaBrowserServiceCompat> serviceClass) {
    this.context = context;
    this.serviceClass = serviceClass;
  }

  public void onStart() {
    // A second onStart while connected keeps the existing connection.
    if (mediaBrowser == null) {
      mediaBrowser = new MediaBrowserCompat(context, new ComponentName(context, serviceClass),
          connectionCallback, null);
      mediaBrowser.connect();
    }
    Timber.d("onStart: Creating MediaBrowser, and connecting");
  }

  public void onStop() {
    if (mediaController != null) {
      mediaController.unregisterCallback(controllerCallback);
      mediaController = null;
    }
    if (mediaBrowser != null && mediaBrowser.isConnected()) {
      mediaBrowser.unsubscribe(mediaBrowser.getRoot());
      mediaBrowser.disconnect();
    }
    mediaBrowser = null;
    resetState();
    Timber.d("onStop: Releasing MediaController, Disconnecting from MediaBrowser");
  }

  /** Called once the controller for the service's session exists. */
  protected void onConnected(@NonNull MediaControllerCompat mediaController) {
  }

  /** Called with the items under the service's root each time they are loaded. */
  protected void onChildrenLoaded(@NonNull String parentId,
      @NonNull List<MediaBrowserCompat.MediaItem> children) {
  }

  /** Called when the connection to the service is lost. */
  protected void onDisconnected() {
  }

  /** The controller, or null while not connected. */
  @Nullable
  public final MediaControllerCompat getMediaController() {
    return mediaController;
  }

  /**
   * The transport controls of the connected session; throws IllegalStateException while not
   * connected.
   */
  @NonNull
  public MediaControllerCompat.TransportControls getTransportControls() {
    if (mediaController == null) {
      throw new IllegalStateException("MediaController is null");
    }
    return mediaController.getTransportControls();
  }

  /**
   * Adds a callback for metadata and playback state changes; when already connected it hears the
   * current ones at once.
   */
  public void addInvoker(MediaControllerCompat.Callback callback) {
    if (callback == null) {
      return;
    }
    callbackList.add(callback);
    if (mediaController != null) {
      MediaMetadataCompat metadata = mediaController.getMetadata();
      if (metadata != null) {
        callback.onMetadataChanged(metadata);
      }
      PlaybackStateCompat playbackState = mediaController.getPlaybackState();
      if (playbackState != null) {
        callback.onPlaybackStateChanged(playbackState);
      }
    }
  }

  /** Tells the callbacks that nothing is playing. */
  private void resetState() {
    for (MediaControllerCompat.Callback callback : callbackList) {
      callback.onPlaybackStateChanged(null);
    }
  }

  private class MediaBrowserConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
    @Override
    public void onConnected() {
      if (mediaBrowser == null) {
        return;
      }
      // The controller follows the service's session, and the root is subscribed so that its
      // items arrive in onChildrenLoaded.
      mediaController = new MediaControllerCompat(context, mediaBrowser.getSessionToken());
      mediaController.registerCallback(controllerCallback);
      controllerCallback.onMetadataChanged(mediaController.getMetadata());
      controllerCallback.onPlaybackStateChanged(mediaController.getPlaybackState());
      MediaBrowserHelper.this.onConnected(mediaController);
      mediaBrowser.subscribe(mediaBrowser.getRoot(), subscriptionCallback);
    }

    @Override
    public void onConnectionSuspended() {
      onDisconnected();
    }

    @Override
    public void onConnectionFailed() {
      Timber.d("onConnectionFailed");
    }
  }

  private class MediaBrowserSubscriptionCallback extends MediaBrowserCompat.SubscriptionCallback {
    @Override
    public void onChildrenLoaded(@NonNull String parentId,
        @NonNull List<MediaBrowserCompat.MediaItem> children) {
      MediaBrowserHelper.this.onChildrenLoaded(parentId, children);
    }
  }

  private class MediaControllerCallback extends MediaControllerCompat.Callback {
    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
      for (MediaControllerCompat.Callback callback : callbackList) {
        callback.onMetadataChanged(metadata);
      }
    }

    @Override
    public void onPlaybackStateChanged(@Nullable PlaybackStateCompat state) {
      for (MediaControllerCompat.Callback callback : callbackList) {
        callback.onPlaybackStateChanged(state);
      }
    }

    @Override
    public void onSessionDestroyed() {
      // The service is gone: the screen is told nothing plays, and the next onStart reconnects.
      resetState();
      onPlaybackStateChanged(null);
      onDisconnected();
    }
  }
}
