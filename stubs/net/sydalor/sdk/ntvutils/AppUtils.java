// Stand-in for net.sydalor.sdk.ntvutils.AppUtils (the sydalor native-ad SDK, not served by any registry; the app calls it only by
// shortened names, kept here as the callers use them). Plain: it serves no ads.
package net.sydalor.sdk.ntvutils;

import android.util.Log;

public class AppUtils {
  private static final AppUtils INSTANCE = new AppUtils();

  public static AppUtils g() {
    return INSTANCE;
  }

  /** The same instance, by the name the story page's script bridge uses. */
  public static AppUtils getInstance() {
    return INSTANCE;
  }

  /** The slide each story was last seen at, by story key (set from the story page's script). */
  public final java.util.Map<Integer, Integer> storySlideNumbers = new java.util.HashMap<>();

  /** Reports an exception the SDK caught. */
  public void n(Exception e) {
    Log.w("NativoSDK", e);
  }
}
