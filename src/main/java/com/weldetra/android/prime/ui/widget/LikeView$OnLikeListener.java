/*
 * Receives vote toggles, with each flag giving the new selected state.
 */
package com.weldetra.android.prime.ui.widget;

public interface LikeView$OnLikeListener {
  void onLike(boolean up);

  void onDislike(boolean down);
}
