// Stand-in for com.google.android.gms.ads.MediaContent (play-services-ads, not served here): only
// the members the app calls.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

/** The media of a native ad: a video or a main image. */
public interface MediaContent {

  VideoController getVideoController();

  float getAspectRatio();

  Drawable getMainImage();

  boolean hasVideoContent();
}
