// Stand-in for com.google.android.gms.ads.VideoController (play-services-ads, not served here):
// only the members the app calls.
package com.google.android.gms.ads;

/** Controls the video of an ad; with no ads loaded there is never video content. */
public class VideoController {

  public boolean hasVideoContent() {
    return false;
  }
}
