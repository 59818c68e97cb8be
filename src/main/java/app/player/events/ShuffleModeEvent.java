/*
 * Passes one stored shuffle flag to each Player.Listener's onShuffleModeEnabledChanged; because
 * the field is final, every listener in a dispatch sees the same value.
 */
package app.player.events;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ShuffleModeEvent implements ListenerSet.Event<Player.Listener> {

  public final boolean shuffleEnabled;

  public ShuffleModeEvent(final boolean shuffleEnabled) {
    this.shuffleEnabled = shuffleEnabled;
  }

  @Override
  public void invoke(final Player.Listener listener) {
    listener.onShuffleModeEnabledChanged(this.shuffleEnabled);
  }
}
