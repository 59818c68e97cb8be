package app.player.events;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;

/**
 * Passes the stored repeat mode unchanged to every listener it is invoked on.
 */
public final class RepeatModeEvent implements  BasePlayer.ListenerInvocation {

  public final int repeatMode;

  public RepeatModeEvent(final int repeatMode) {
    this.repeatMode = repeatMode;
  }

  @Override
  public void invokeListener(final Player.EventListener listener) {
    listener.O(this.repeatMode);
  }
}
