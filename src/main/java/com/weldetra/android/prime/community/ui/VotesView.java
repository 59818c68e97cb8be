/*
 * Vertical list of poll option rows for a topic, rebuilt in place on each bindTopic(). It hides
 * itself when there are no options. Otherwise it trims or inflates rows to match the option count.
 * Before the user votes, rows show vote buttons. After a vote they show each option's share as a
 * percentage and a bar, plus a tick next to the chosen option. Clicks reach voteListener through
 * each row's holder.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.R;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.weldetra.android.prime.community.PollOption;
import com.weldetra.android.prime.community.bean.Topic;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class VotesView extends LinearLayout {

  private Topic topic;
  VotesView$OnVoteListener voteListener;

  public VotesView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  /**
   * Bind topic votes to view. Convenient for reusing view.
   */
  public final void bindTopic(Topic topic, VotesView$OnVoteListener voteListener, boolean playAnimation) {
    this.topic = topic;
    this.voteListener = voteListener;
    PollOption[] options = this.topic.getOptions();
    // A null or empty option array clears all rows and collapses the view.
    if (options == null || options.length == 0) {
      removeAllViews();
      setVisibility(GONE);
      return;
    }
    setVisibility(VISIBLE);
    int voteIndex = this.topic.getVoteIndex();
    // A negative vote index means the user has not voted; the total is summed only after a vote.
    boolean hasVoted = voteIndex >= 0;
    int votes = 0;
    if (hasVoted) {
      for (PollOption option : options) {
        votes += option.votes;
      }
    }
    // reuse view and prune views
    for (int i = getChildCount() - 1; i >= options.length; i--) {
      removeViewAt(i);
    }
    LayoutInflater inflater = LayoutInflater.from(this.getContext());
    int len = getChildCount();
    // Inflates only the missing rows. Example: 1 existing row and 3 options adds 2, each tagged
    // with a new holder.
    for (int i = 0; i < options.length - len; i++) {
      View child = inflater.inflate(R.layout.community_option_item, this, false);
      child.setTag(new VotesView$OptionHolder(this, child));
      addView(child);
    }

    for (int i = 0; i < options.length; i++) {
      VotesView$OptionHolder holder = (VotesView$OptionHolder) getChildAt(i).getTag();
      PollOption option = options[i];
      holder.option = option;

      holder.titleView.setText(option.optionText);
      holder.voteButton.setVisibility(hasVoted ? View.GONE : View.VISIBLE);

      if (hasVoted) {
        // Example: votes 1 and 2 give a total of 3. The shares 33.33… and 66.66… display as
        // "33.3%" and "66.7%", while the bars get the truncated values 33 and 66.
        float proportion = (float) option.votes / (float) votes;
        DecimalFormat df = new DecimalFormat("0.#");
        df.setRoundingMode(RoundingMode.HALF_UP);
        holder.proportionView.setText(df.format(100 * proportion) + "%");
        holder.proportionView.setCompoundDrawablesWithIntrinsicBounds(
            voteIndex == option.optionIndex ? R.drawable.ic_tick_off : 0, 0, 0, 0);
        holder.proportionView.setVisibility(View.VISIBLE);
        // When animation is requested, the bar is driven by a 100 ms animator through its update
        // listener instead of being set directly.
        if (playAnimation) {
          final ValueAnimator animation = ValueAnimator.ofInt(
              (int) (100 * proportion));
          animation.setDuration(100);
          animation.addUpdateListener(new VotesViewOptionHolderScaleBarAnimatorUpdateListener(holder));
          animation.start();
        } else {
          holder.scaleBar.setProgress((int) (100 * proportion));
        }
      } else {
        holder.proportionView.setVisibility(View.GONE);
        // Before voting, the percentage is hidden and the bar is reset, so a reused row does not
        // show old results.
        holder.scaleBar.setProgress(0);
      }
    }
  }

  public Topic getTopic() {
    return topic;
  }
}
