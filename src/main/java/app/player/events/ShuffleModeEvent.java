package app.player.events;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;

/**
 * Passes the stored shuffle flag unchanged to every listener it is invoked on.
 */
public final class ShuffleModeEvent implements BasePlayer.ListenerInvocation {

  public final boolean shuffleEnabled;

  public ShuffleModeEvent(final boolean shuffleEnabled) {
    this.shuffleEnabled = shuffleEnabled;
  }

  @Override
  public void invokeListener(final Player.EventListener listener) {
    listener.s(this.shuffleEnabled);
  }
}
