// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served by any registry): no ad is ever loaded.
package com.google.ads.interactivemedia.v3.api;

/** Parts of the SDK's own ad UI. */
public enum UiElement {
  AD_ATTRIBUTION, COUNTDOWN
}
