/*
 * Card view with a load-listener setter that stores nothing and a detach override that only calls
 * the base class.
 */
package com.weldetra.android.trion.widget;

import androidx.cardview.widget.CardView;

public class HomeAdsCard extends CardView {

  public interface HomeAdsLoadListener {
  }

  protected HomeAdsCard() {
    super(null, null);
  }

  @Override public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  public void setHomeAdsLoadListener(HomeAdsLoadListener listener) {
  }
}
