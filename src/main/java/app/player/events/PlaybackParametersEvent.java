/*
 * Forwards one stored PlaybackParameters value to each Player.Listener's
 * onPlaybackParametersChanged when a ListenerSet dispatches the event.
 */
package app.player.events;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackParametersEvent implements ListenerSet.Event<Player.Listener> {

  public final PlaybackParameters parameters;
  public final int kind;

  public PlaybackParametersEvent(final PlaybackParameters parameters, final int kind) {
    this.kind = kind;
    this.parameters = parameters;
  }

  @Override
  public void invoke(final Player.Listener listener) {
    // Both branches make the same call, so every kind value behaves the same way.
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
