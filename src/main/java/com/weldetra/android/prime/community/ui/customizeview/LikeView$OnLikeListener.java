package com.weldetra.android.prime.community.ui.customizeview;

public interface LikeView$OnLikeListener  {

  /**
   * Called with the new upvote state after a tap.
   */
  void onLike(boolean like);

  /**
   * Called with the new downvote state after a tap.
   */
  void onDislike(boolean dislike);

}
