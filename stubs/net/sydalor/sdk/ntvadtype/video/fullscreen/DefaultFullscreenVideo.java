// Stand-in for net.sydalor.sdk.ntvadtype.video.fullscreen.DefaultFullscreenVideo (the sydalor native-ad SDK, not served
// by any registry; the app calls it only by shortened names, kept here as the callers use them).
// Plain stand-in: the SDK's default full-screen video player, which the app subclasses for its layout.
package net.sydalor.sdk.ntvadtype.video.fullscreen;

import android.content.Context;

public class DefaultFullscreenVideo {
  /** The layout the full-screen video is shown in; 0 when none is given. */
  public int m(Context context) {
    return 0;
  }
}
