/*
 * Runnable that calls one of two methods on an ExoPlayer PlayerControlView, and the kind decides
 * which: p() for kind 0 and b() for any other kind.
 */
package app.player.controls;

import com.google.android.exoplayer2.ui.PlayerControlView;

public final class PlayerControlRunnable implements Runnable {

  public final int kind;
  public final PlayerControlView view;

  public PlayerControlRunnable(PlayerControlView view, int kind) {
    this.kind = kind;
    this.view = view;
  }

  @Override public final void run() {
    switch (this.kind) {
      case 0:
        view.p();
        break;
      default:
        view.b();
    }
  }
}
