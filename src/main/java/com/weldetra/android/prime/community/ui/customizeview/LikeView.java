/*
 * Two-button vote control (up and down) that keeps its own like and dislike flags and redraws the
 * buttons from them. setLikeState sets both flags from outside without notifying anyone. A click
 * toggles the tapped flag, clears the other one when turning it on, redraws, and reports only the
 * tapped flag's new value to the listener.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;

import dagger.Lazy;

public class LikeView extends RelativeLayout implements View.OnClickListener {

  public interface OnLikeListener {

    void onLike(boolean like);

    void onDislike(boolean dislike);

  }

  private boolean like;
  private boolean dislike;
  public Button upButton;
  public View downButton;
  public OnLikeListener listener;
  public Context context;

  /**
   * Filled through the component's inject call in the constructor.
   */
  Lazy<UserInfo> userInfo;
  Lazy<AccountMissingHandler> accountMissingHandler;

  public LikeView(Context context, AttributeSet attrs) {
    super(context, attrs);

    CommunityComponentGetter.getComponent(getContext()).inject(this);

    // The layout must be inflated into this view before the findViewById lookups below can find
    // the buttons.
    inflate(context, R.layout.community_like_view, this);
    this.context = context;
    upButton = (Button) findViewById(R.id.vote_up);
    downButton = findViewById(R.id.vote_down);
    upButton.setOnClickListener(this);
    downButton.setOnClickListener(this);
  }

  public final void setLikeState(boolean like, boolean dislike) {
    this.like = like;
    this.dislike = dislike;
    updateButtons();
  }

  /**
   * Only the up button changes its text and typeface; the down button shows its state through its
   * selected flag alone.
   */
  private void updateButtons() {
    upButton.setSelected(like);
    upButton.setText(like ? context.getResources().getString(R.string.community_upvoted) : context.getResources().getString(R.string.community_upvote));
    upButton.setTypeface(like ? Typeface.DEFAULT_BOLD : Typeface.create("sans-serif-medium", Typeface.NORMAL));
    downButton.setSelected(dislike);
  }

  public void setOnLikeListener(OnLikeListener onLikeListener) {
    listener = onLikeListener;
  }

  @Override
  public void onClick(View view) {
    userInfo.get();
    accountMissingHandler.get();
    getContext();
    if (view.getId() == R.id.vote_up) {
      // Example: with like false and dislike true, tapping up sets like true and dislike false,
      // and onLike(true) is called; the listener is not told that dislike was cleared.
      if (like) {
        like = false;
      } else {
        like = true;
        dislike = false;
      }
      updateButtons();
      if (listener != null) {
        listener.onLike(like);
      }
    } else if (view.getId() == R.id.vote_down) {
      if (dislike) {
        dislike = false;
      } else {
        dislike = true;
        like = false;
      }
      updateButtons();
      if (listener != null) {
        listener.onDislike(dislike);
      }
    }
  }

  public boolean getLike() {
    return like;
  }

  public boolean getDisLike() {
    return dislike;
  }
}
