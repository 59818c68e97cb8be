/*
 * Runnable that acts on an ExoPlayer DASH media source, and the kind decides the call: kind 0
 * calls w() and any other kind calls u(false) on that source.
 */
package app.media.dash;

import com.google.android.exoplayer2.source.dash.DashMediaSource;

public final class DashSourceRunnable implements Runnable {

  public final int kind;
  public final DashMediaSource source;

  public DashSourceRunnable(DashMediaSource source, int kind) {
    this.kind = kind;
    this.source = source;
  }

  @Override public final void run() {
    switch (this.kind) {
      case 0:
        source.w();
        break;
      default:
        source.u(false);
    }
  }
}
