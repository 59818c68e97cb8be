// Stand-in for net.sydalor.sdk.ntvcore.NtvAdData (the sydalor native-ad SDK, not served by any registry; its
// other pieces in src/main/java/net/sydalor use these fields): one ad as the SDK hands it to the app.
package net.sydalor.sdk.ntvcore;

import org.json.JSONObject;

public class NtvAdData {

  /**
   * The kinds of ad the SDK serves; NO_FILL stands for a request that got no ad. The app also
   * reads them by position (0, 1 and 5 native, 2 and 3 video, 4 standard display, 6 no fill), so
   * a second native kind, named by no caller, holds position 1.
   */
  public enum NtvAdType {
    NATIVE, NATIVE_CLICK_OUT, IN_FEED_VIDEO, IN_FEED_AUTO_PLAY_VIDEO, STANDARD_DISPLAY, STORY, NO_FILL
  }

  public String adId;
  public String sectionId;
  public JSONObject adJson = new JSONObject();
  public boolean valid;
  public Boolean placed = Boolean.FALSE;
  public NtvAdType adType = NtvAdType.NO_FILL;
  /** Whether the ad has content to show (shortened name, as the app reads it). */
  public boolean a;
  /** The ad's title (shortened name, as the app reads it). */
  public String c;
  /** The height the ad asks for, 0 when it names none (shortened name, as the app reads it). */
  public int F;

  /** The ad's title, as the app's video ad rows read it. */
  public String getTitle() {
    return c;
  }

  /** The ad's type. */
  public NtvAdType a() {
    return adType;
  }
}
