/*
 * Home-page card that shows a community poll topic. setTopic posts the binding to the view's
 * message queue. bindTopic fills the title and votes, builds a summary line of counts, and wires
 * two views to open the topic's detail screen. A null topic hides the card.
 */
package com.weldetra.android.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.ui.TopicDetailActivity;
import com.weldetra.android.prime.community.ui.VotesView;
import com.weldetra.android.prime.community.ui.VotesView$OnVoteListener;
import com.weldetra.android.utils.HomeCardsUtil;

/**
 * A view represents poll components on Home page.
 */

public class PollCard extends CardViewWithTitle {

  /**
   * Copied once, when the class initializes.
   */
  public static int cardSpacing = HomeCardsUtil.cardSpacing;

  /** This card's bit in the home cards hide mask. */
  public static final int HIDE_MASK = 1 << HomeCardsUtil.CARD_POLL;

  TextView titleView;
  VotesView votesView;
  TextView actionView;
  View readMoreButton;
  private VotesView$OnVoteListener voteListener;


  /**
   * The content layout must be set before ButterKnife.inject, or the bound ids would not be found.
   */
  public PollCard(Context context, AttributeSet attrs) {
    super(context, attrs);

    setContentLayout(2130968902);
    ButterKnife.inject(this);
  }

  /**
   * bindTopic passes the listener held at bind time, so it must be set before setTopic's posted
   * run.
   */
  public void setOnVoteListener(VotesView$OnVoteListener voteListener) {
    this.voteListener = voteListener;
  }

  public void setTopic(final Topic topic) {
    post(new Runnable() {
      @Override
      public void run() {
        bindTopic(topic);
      }
    });
  }

  final void bindTopic(final Topic topic) {
    if (topic == null) {
      setVisibility(GONE);
      return;
    }
    titleView.setText(topic.getTitle());
    votesView.bindTopic(topic, voteListener, true);

    SpannableStringBuilder actionStrBuilder = new SpannableStringBuilder();
    Resources res = actionView.getResources();
    float density = res.getDisplayMetrics().density;

    // Only positive counts are added, joined by " · ". For likes 3, replies 0 and views 10, the
    // text is the like phrase, the separator, then the view phrase. All zeros leave the text
    // empty.
    int likeCnt = topic.getLikeCnt();
    int commentsCnt = topic.getReplyCnt();
    int viewsCnt = topic.getViews();

    if (likeCnt > 0) {
      actionStrBuilder.append(res.getQuantityString(2131755010,
          topic.getLikeCnt(), topic.getLikeCnt()));
    }
    if (commentsCnt > 0) {
      if (actionStrBuilder.length() > 0) actionStrBuilder.append(" \u00B7 "); // MIDDLE DOT
      actionStrBuilder.append(res.getQuantityString(2131755012,
          topic.getReplyCnt(), topic.getReplyCnt()));
    }
    if (viewsCnt > 0) {
      if (actionStrBuilder.length() > 0) actionStrBuilder.append(" \u00B7 "); // MIDDLE DOT
      actionStrBuilder.append(res.getQuantityString(2131755013,
          topic.getViews(), topic.getViews()));
    }
    actionView.setText(actionStrBuilder);

    // The action line and the read-more button both open the same topic detail screen.
    actionView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = TopicDetailActivity.createIntent(actionView.getContext(), topic);
        actionView.getContext().startActivity(intent);
      }
    });
    readMoreButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Context c = actionView.getContext();
        c.startActivity(TopicDetailActivity.createIntent(c, topic));
      }
    });
    // Shows the card again after an earlier null topic hid it.
    setVisibility(VISIBLE);
  }
}
