package app.player.events;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

/**
 * Delivers a playback parameters change to each listener.
 */
public final class PlaybackParametersEvent implements BasePlayer.ListenerInvocation {

  public final PlaybackParameters parameters;
  public final int kind;

  public PlaybackParametersEvent(final PlaybackParameters parameters, final int kind) {
    this.kind = kind;
    this.parameters = parameters;
  }

  @Override
  public void invokeListener(final Player.EventListener listener) {
    // Both kinds forward the same call, so kind has no effect here.
    switch (this.kind) {
      case 0: {
        listener.onPlaybackParametersChanged(this.parameters);
        break;
      }
      default: {
        listener.onPlaybackParametersChanged(this.parameters);
        break;
      }
    }
  }
}
