package com.weldetra.android.ads.nativo.views;

import android.content.Context;

/**
 * The app's side of a Nativo ad: what happens when the user leaves the ad for its link or for the
 * ad-free offer. Each ad view or handler decides where the link leads.
 */
public interface GlowNtvBaseInterface {
  void openAdLink(Context context, String url, String title);
}
