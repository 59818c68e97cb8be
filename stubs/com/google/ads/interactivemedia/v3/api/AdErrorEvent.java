// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served by any registry): no ad is ever loaded.
package com.google.ads.interactivemedia.v3.api;

/** Tells that an ad request or ad failed; the stand-in sends one for every request. */
public final class AdErrorEvent {
  private final String message;

  public AdErrorEvent(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return "AdErrorEvent: " + message;
  }

  public interface AdErrorListener {
    void onAdError(AdErrorEvent event);
  }
}
