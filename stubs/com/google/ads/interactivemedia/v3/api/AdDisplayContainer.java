// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served by any registry): no ad is ever loaded.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

/** The view that ads would be drawn in. */
public final class AdDisplayContainer {
  private ViewGroup adContainer;

  public ViewGroup getAdContainer() {
    return adContainer;
  }

  public void setAdContainer(ViewGroup adContainer) {
    this.adContainer = adContainer;
  }
}
