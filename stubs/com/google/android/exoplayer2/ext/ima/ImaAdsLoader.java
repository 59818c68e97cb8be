// Stand-in for ExoPlayer's IMA extension (exoplayer-ima, not served by any registry): it loads no ads, so the
// content plays on its own.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.IOException;

public final class ImaAdsLoader implements AdsLoader {
  /** The ads manager of the loaded ads; callers read it by this name. None is ever loaded here. */
  private AdsManager C;

  @Override
  public void setPlayer(Player player) {
  }

  @Override
  public void release() {
  }

  @Override
  public void setSupportedContentTypes(int... contentTypes) {
  }

  /** An ad plan with no ad groups, so the media source plays the content straight away. */
  @Override
  public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
      AdViewProvider adViewProvider, EventListener eventListener) {
    eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
  }

  @Override
  public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
  }

  @Override
  public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
  }

  @Override
  public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
      IOException exception) {
  }

  /** No ad event is ever sent, since no ad loads. */
  public static final class Builder {
    public Builder(Context context) {
    }

    public Builder setAdEventListener(AdEvent.AdEventListener adEventListener) {
      return this;
    }

    public ImaAdsLoader build() {
      return new ImaAdsLoader();
    }
  }
}
