/*
 * Callback fired when the show-content link in LowRatingView is tapped.
 */
package com.weldetra.android.prime.community.ui;

public interface LowRatingView$OnLowRatingListener {

  public abstract void onShowContentClick();
}
