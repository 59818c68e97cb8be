// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served by any registry): no ad is ever loaded.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/** Requests ads; here every request fails with no fill, told to the error listeners on the main thread. */
public final class AdsLoader {
  private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
  private final List<AdsLoadedListener> loadedListeners = new ArrayList<>();

  AdsLoader() {
  }

  public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
    errorListeners.add(listener);
  }

  public void addAdsLoadedListener(AdsLoadedListener listener) {
    loadedListeners.add(listener);
  }

  public void requestAds(AdsRequest request) {
    final AdErrorEvent event = new AdErrorEvent("No ad for " + request.getAdTagUrl());
    new Handler(Looper.getMainLooper()).post(() -> {
      for (AdErrorEvent.AdErrorListener listener : new ArrayList<>(errorListeners)) {
        listener.onAdError(event);
      }
    });
  }

  public interface AdsLoadedListener {
    void onAdsManagerLoaded(AdsManagerLoadedEvent event);
  }
}
