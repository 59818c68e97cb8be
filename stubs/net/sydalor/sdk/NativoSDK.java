// Stand-in for net.sydalor.sdk.NativoSDK (the sydalor native-ad SDK, not served by any registry; the app calls it only by
// shortened names, kept here as the callers use them).
// Plain stand-in: it serves no ads, so nothing is ever placed.
package net.sydalor.sdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.ViewGroup;

import net.sydalor.sdk.ntvadtype.NtvBaseInterface;
import net.sydalor.sdk.ntvadtype.landing.NtvLandingPageInterface;
import net.sydalor.sdk.ntvadtype.video.fullscreen.DefaultFullscreenVideo;
import net.sydalor.sdk.ntvcore.NtvAdData;
import net.sydalor.sdk.ntvcore.NtvSectionAdapter;

public class NativoSDK {
  private static final NativoSDK INSTANCE = new NativoSDK();

  /** The SDK's single instance. */
  public static NativoSDK c() {
    return INSTANCE;
  }

  /** Turns on test ads. */
  public void a() {}

  /** Sets the ad type served in test mode. */
  public void b(NtvAdData.NtvAdType adType) {}

  /** Hands the SDK the current activity. */
  public void d(Activity activity) {}

  /** Passes on a configuration change. */
  public void e(Configuration configuration) {}

  public void f() {}

  public void g() {}

  /** Places an ad in a section's view; false as no ad is placed. */
  public boolean h(NtvBaseInterface adView, ViewGroup container, String sectionUrl, int placementIndex,
      NtvSectionAdapter adapter) {
    return false;
  }

  /** Requests ads for a section; the adapter hears of none, as none is served. */
  public void i(String sectionUrl, NtvSectionAdapter adapter) {}

  /** Registers the full-screen video player used for video ads. */
  public void j(DefaultFullscreenVideo fullscreenVideo) {}

  /** Registers the landing page used for sponsored content. */
  public void k(NtvLandingPageInterface landingPage) {}

  /** Logs a landing-page event. */
  public void l(String eventName) {}
}
