package app.player.events;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Kind 0 reports the value 1 to the listener; any other kind reports a processed seek.
 */
public final class PlaybackStateEvent implements ListenerSet.Event<Player.Listener> {

  public final int kind;

  public PlaybackStateEvent(final int kind) {
    this.kind = kind;
  }

  public static final PlaybackStateEvent instance = new PlaybackStateEvent(0);

  @Override
  public void invoke(final Player.Listener listener) {
    switch (this.kind) {
      case 0:
        listener.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_SEEK);
        break;
      default:
        // Player.Listener no longer has a seek-processed callback: a processed seek is told as a
        // position discontinuity of reason SEEK.
        listener.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_SEEK);
        break;
    }
  }
}
