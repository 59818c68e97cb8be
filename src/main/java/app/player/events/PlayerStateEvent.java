package app.player.events;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Bundles several state changes; each listener call fires only when its guarding flag is set.
 */
public final class PlayerStateEvent implements ListenerSet.Event<Player.Listener> {

  public final boolean playWhenReady;
  public final boolean repeatEnabled;
  public final int repeatMode;
  public final boolean shuffleChanged;
  public final int playbackState;
  public final boolean playbackSuppressed;
  public final boolean loading;

  public PlayerStateEvent(final boolean playWhenReady, final boolean repeatEnabled, final int repeatMode,
      final boolean shuffleChanged, final int playbackState, final boolean playbackSuppressed,
      final boolean loading) {
    this.playWhenReady = playWhenReady;
    this.repeatEnabled = repeatEnabled;
    this.repeatMode = repeatMode;
    this.shuffleChanged = shuffleChanged;
    this.playbackState = playbackState;
    this.playbackSuppressed = playbackSuppressed;
    this.loading = loading;
  }

  @Override
  public void invoke(final Player.Listener listener) {
    // Fields are final, so every listener sees the same values.
    // Calls are independent and always made in this order, so any combination of the three can
    // fire for one event.
    if (this.playWhenReady) {
      listener.onPlayerStateChanged(this.repeatEnabled, this.repeatMode);
    }
    if (this.shuffleChanged) {
      listener.onPlaybackSuppressionReasonChanged(this.playbackState);
    }
    if (this.playbackSuppressed) {
      listener.onIsPlayingChanged(this.loading);
    }
  }
}
