// Stand-in for net.sydalor.sdk.ntvmanager.NtvManagerInternalImpl (the sydalor native-ad SDK, not served by any registry; the app calls it only by
// shortened names, kept here as the callers use them). Plain: it serves no ads.
package net.sydalor.sdk.ntvmanager;

import android.app.Activity;
import android.view.View;

public class NtvManagerInternalImpl {
  private static final NtvManagerInternalImpl INSTANCE = new NtvManagerInternalImpl();

  public static NtvManagerInternalImpl a() {
    return INSTANCE;
  }

  /**
   * Sets up a sponsored-content landing page in a view or an activity, for the given section,
   * container and campaign; with no ad served there is nothing to show.
   */
  public void c(View view, Activity activity, String sectionUrl, int containerHash, int campaignId,
      Class<?> landingPageClass) {
  }
}
