package app.player.events;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;

/**
 * Kind 0 reports the value 1 to the listener; any other kind reports a processed seek.
 */
public final class PlaybackStateEvent implements BasePlayer.ListenerInvocation {

  public final int kind;

  public PlaybackStateEvent(final int kind) {
    this.kind = kind;
  }

  public static final PlaybackStateEvent instance = new PlaybackStateEvent(0);

  @Override
  public void invokeListener(final Player.EventListener listener) {
    switch (this.kind) {
      case 0:
        listener.E(1);
        break;
      default:
        listener.onSeekProcessed();
        break;
    }
  }
}
