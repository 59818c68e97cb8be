// Stand-in for net.sydalor.sdk.ntvinjector.NtvInjectorService (the sydalor native-ad SDK, not served by any registry; the app calls it only by
// shortened names, kept here as the callers use them). Plain: it serves no ads.
package net.sydalor.sdk.ntvinjector;

import net.sydalor.sdk.ntvadtype.display.NtvStandardDisplayInterface;
import net.sydalor.sdk.ntvadtype.nativead.NtvNativeAdInterface;
import net.sydalor.sdk.ntvadtype.video.NtvVideoAdInterface;

/** Holds the ad views the app registers for each ad type. */
public class NtvInjectorService {
  private static final NtvInjectorService INSTANCE = new NtvInjectorService();

  private NtvNativeAdInterface nativeAd;
  private NtvStandardDisplayInterface standardDisplayAd;
  private NtvVideoAdInterface videoAd;

  public static NtvInjectorService b() {
    return INSTANCE;
  }

  public void e(NtvNativeAdInterface nativeAd) {
    this.nativeAd = nativeAd;
  }

  public void f(NtvStandardDisplayInterface standardDisplayAd) {
    this.standardDisplayAd = standardDisplayAd;
  }

  public void g(NtvVideoAdInterface videoAd) {
    this.videoAd = videoAd;
  }
}
