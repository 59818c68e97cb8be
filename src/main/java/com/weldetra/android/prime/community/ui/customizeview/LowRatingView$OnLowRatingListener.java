package com.weldetra.android.prime.community.ui.customizeview;

public interface LowRatingView$OnLowRatingListener {

  /**
   * Called when the user taps the "show content" link.
   */
  void onShowContentClick();

}
