package com.weldetra.android.prime.ad.ui;

import android.widget.LinearLayout;

import com.weldetra.android.prime.link.CommunityLinkDispatcher;

/**
 * Base view for sponsor ads; the link dispatcher factory is assigned from outside after
 * construction.
 */
public abstract class BaseSponsorAdView extends LinearLayout {

  public CommunityLinkDispatcher.PushLinkDispatcherFactory pushLinkDispatcherFactory;

  /**
   * Passes a null context to LinearLayout.
   */
  protected BaseSponsorAdView() {
    super(null);
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

}
