// Stand-in for com.amazon.device.ads.AdRegistration (Amazon's publisher ad SDK, not served by any registry):
// registers the app's ad id; this stand-in serves no ads and only keeps the id it was given.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {

  private static AdRegistration instance;

  /** The SDK's registration state (shortened name, as the app reads it). */
  public static final Registration b = new Registration();

  /** Registration state: the app's info. */
  public static final class Registration {
    /** Shortened name, as the app reads it. */
    public final AppInfo a = new AppInfo();
  }

  /** The app's info: the holder of its app key. */
  public static final class AppInfo {
    /** Shortened name, as the app reads it. */
    public final AppKey c = new AppKey();
  }

  /** The app key the banners are requested with. */
  public static final class AppKey {
    private String appKey;

    /** Sets the app key (shortened name, as the app reads it). */
    public void a(String appKey) {
      this.appKey = appKey;
    }
  }

  private final String appKey;

  private AdRegistration(String appKey) {
    this.appKey = appKey;
  }

  public static AdRegistration getInstance(String appKey, Context context) {
    if (instance == null) {
      instance = new AdRegistration(appKey);
    }
    return instance;
  }

  private static boolean loggingEnabled;
  private static boolean testMode;
  private static String[] mraidSupportedVersions = new String[0];
  private static MRAIDPolicy mraidPolicy = MRAIDPolicy.AUTO_DETECT;
  private static boolean geoLocationEnabled;

  public static void enableLogging(boolean enabled) {
    loggingEnabled = enabled;
  }

  public static void enableTesting(boolean enabled) {
    testMode = enabled;
  }

  public static void setMRAIDSupportedVersions(String[] versions) {
    mraidSupportedVersions = versions;
  }

  public static void setMRAIDPolicy(MRAIDPolicy policy) {
    mraidPolicy = policy;
  }

  public static void useGeoLocation(boolean enabled) {
    geoLocationEnabled = enabled;
  }
}
