// Stand-in for net.sydalor.sdk.ntvutils.AppUtils (the sydalor native-ad SDK, not served by any registry; the app calls it only by
// shortened names, kept here as the callers use them). Plain: it serves no ads.
package net.sydalor.sdk.ntvutils;

import android.util.Log;

public class AppUtils {
  private static final AppUtils INSTANCE = new AppUtils();

  public static AppUtils g() {
    return INSTANCE;
  }

  /** Reports an exception the SDK caught. */
  public void n(Exception e) {
    Log.w("NativoSDK", e);
  }
}
