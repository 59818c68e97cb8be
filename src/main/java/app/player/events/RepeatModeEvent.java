/*
 * Passes one stored repeat mode to each Player.Listener's onRepeatModeChanged; because the field
 * is final, every listener gets the same value.
 */
package app.player.events;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class RepeatModeEvent implements ListenerSet.Event<Player.Listener> {

  public final int repeatMode;

  public RepeatModeEvent(final int repeatMode) {
    this.repeatMode = repeatMode;
  }

  @Override
  public void invoke(final Player.Listener listener) {
    listener.onRepeatModeChanged(this.repeatMode);
  }
}
