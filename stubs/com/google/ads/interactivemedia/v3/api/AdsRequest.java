// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served by any registry): no ad is ever loaded.
package com.google.ads.interactivemedia.v3.api;

public final class AdsRequest {
  private String adTagUrl;

  public String getAdTagUrl() {
    return adTagUrl;
  }

  public void setAdTagUrl(String adTagUrl) {
    this.adTagUrl = adTagUrl;
  }
}
