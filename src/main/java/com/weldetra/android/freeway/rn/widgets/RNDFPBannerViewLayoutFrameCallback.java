/*
 * Frame callback that lays out an RNDFPBannerView's children and then tells the tree that a layout
 * happened.
 */
package com.weldetra.android.freeway.rn.widgets;

import android.view.Choreographer;

public class RNDFPBannerViewLayoutFrameCallback implements Choreographer.FrameCallback {

  public final RNDFPBannerView view;

  public RNDFPBannerViewLayoutFrameCallback(RNDFPBannerView rnDfpBannerView) {
    this.view = rnDfpBannerView;
  }

  @Override
  public void doFrame(long l) {
    RNDFPBannerView.layoutChildren(view);
    // Dispatching lets global-layout listeners see the new child layout, which was done outside
    // the normal layout pass.
    view.getViewTreeObserver().dispatchOnGlobalLayout();
  }
}
