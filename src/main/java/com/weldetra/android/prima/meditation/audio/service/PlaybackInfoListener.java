/*
 * Callback that an implementer fills in to be told when the media session's playback state or its
 * metadata changes.
 */
package com.weldetra.android.prima.meditation.audio.service;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

public abstract class PlaybackInfoListener {

  public abstract void onPlaybackStateChange(PlaybackStateCompat state);

  public abstract void onMetadataChanged(MediaMetadataCompat metadata);

}
