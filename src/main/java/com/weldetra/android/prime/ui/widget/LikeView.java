/*
 * A vote widget with up and down buttons that exclude each other. Tapping one toggles its flag and
 * clears the other when it turns on, then redraws and tells the listener. setVotes sets both flags
 * from outside without notifying anyone. updateViews maps the flags to the selected states and to
 * the up label's text and bold face.
 */
package com.weldetra.android.prime.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.R.layout;
import com.weldetra.android.prime.R.string;

public class LikeView extends FrameLayout implements View.OnClickListener {
  public View upVoteView;
  public TextView upVoteText;
  public View downVoteView;
  public Context context;

  private boolean like;
  private boolean dislike;
  public LikeView$OnLikeListener listener;

  public LikeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.community_like_view, this);
    this.context = context;
    this.upVoteView = findViewById(R.id.upVoteView);
    this.upVoteText = (TextView) findViewById(R.id.upVoteText);
    this.downVoteView = findViewById(R.id.downVoteView);
    upVoteView.setOnClickListener(this);
    downVoteView.setOnClickListener(this);
  }

  /**
   * Fires no listener and does not enforce exclusivity, so passing true for both selects both
   * views.
   */
  public final void setVotes(boolean like, boolean dislike) {
    this.like = like;
    this.dislike = dislike;
    updateViews();
  }

  private void updateViews() {
    upVoteView.setSelected(like);
    upVoteText.setText(like ? context.getResources().getString(R.string.community_upvoted) :
        context.getResources().getString(R.string.community_upvote));
    upVoteText.setTypeface(like ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

    downVoteView.setSelected(dislike);
  }

  public void setOnLikeListener(LikeView$OnLikeListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.upVoteView) {
      // Example: with like false and dislike true, tapping up sets like true and dislike false,
      // then calls onLike(true); onDislike is not called even though dislike changed.
      like = !like;
      if (like) {
        dislike = false;
      }
      updateViews();
      if (listener != null) {
        listener.onLike(like);
      }
    } else if (v.getId() == R.id.downVoteView) {
      dislike = !dislike;
      if (dislike) {
        like = false;
      }
      updateViews();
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
