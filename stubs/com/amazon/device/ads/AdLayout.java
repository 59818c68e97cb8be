// Stand-in for com.amazon.device.ads.AdLayout (Amazon's mobile ad SDK, not served by any registry; the app
// calls it only by shortened names, kept here as the callers use them).
// The banner view. Plain stand-in: it serves no ads, so every load ends in a no-fill failure.
package com.amazon.device.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdLayout extends FrameLayout implements Ad {
  private final AdSize adSize;
  private AdListener listener;

  public AdLayout(Context context, AdSize adSize) {
    super(context);
    this.adSize = adSize;
  }

  public AdSize getAdSize() {
    return adSize;
  }

  public void setListener(AdListener listener) {
    this.listener = listener;
  }

  /** Loads an ad with the options; none is served, so the listener hears of no fill. */
  public boolean a(AdTargetingOptions options) {
    if (listener != null) {
      listener.a(this, new AdError(AdError.ErrorCode.NO_FILL, "No ad served."));
    }
    return false;
  }

  /** Destroys the banner. */
  public void d() {
    listener = null;
    removeAllViews();
  }
}
