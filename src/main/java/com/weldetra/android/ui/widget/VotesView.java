/*
 * Renders a poll topic as one row per option. Before the user votes, each row shows a vote button;
 * after voting, each row shows the option text, a percentage and a bar scaled to that option's
 * share. bind reuses existing child rows, removing extra ones and inflating missing ones, and
 * keeps an OptionHolder in each row's tag. Bar widths need barWidth, which is only computed in
 * onLayout. Until then, bind queues OptionScaleLayoutListeners in pendingLayoutListeners, and
 * onLayout runs and clears them.
 */
package com.weldetra.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldetra.android.R;
import com.weldetra.android.prime.community.PollOption;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.ui.widget.htextview.util.DisplayUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * View used to render poll options or poll results
 */
public class VotesView extends LinearLayout {
  /**
   * Zero until the first layout pass; bind uses zero to decide that bar sizing must wait for
   * onLayout.
   */
  public int barWidth = 0;
  public Topic topic;
  /**
   * Shared by every option row: full width, 30dp tall, with a 10dp bottom margin.
   */
  public LinearLayout.LayoutParams optionLayoutParams;
  /**
   * Bar background for options that the user did not pick.
   */
  public GradientDrawable grayBackground;
  /**
   * Bar background for the option whose index equals the topic's vote index.
   */
  public GradientDrawable highlightBackground;
  /**
   * Bar-sizing callbacks that are waiting for barWidth; onLayout runs them and then empties the
   * list.
   */
  public ArrayList<LayoutListener> pendingLayoutListeners = new ArrayList<>();

  public VotesView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    optionLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        DisplayUtils.dpToPx(context, 30f));
    optionLayoutParams.setMargins(0, 0, 0, DisplayUtils.dpToPx(context, 10f));
    int roundRadius = DisplayUtils.dpToPx(context, 4f);

    grayBackground = new GradientDrawable();
    grayBackground.setShape(GradientDrawable.RECTANGLE);
    grayBackground.setColor(Color.argb(0xff, 0xee, 0xee, 0xee));
    grayBackground.setCornerRadius(roundRadius);

    highlightBackground = new GradientDrawable();
    highlightBackground.setShape(GradientDrawable.RECTANGLE);
    highlightBackground.setColor(Color.argb(0xff, 0x8f, 0x9a, 0xff));
    highlightBackground.setCornerRadius(roundRadius);
  }

  /**
   * Edits child views, so it must run on the UI thread. Calling it again with another topic reuses
   * the rows already present.
   */
  public final void bind(Topic topic) {
    this.topic = topic;
    PollOption[] options = topic.getOptions();
    // remove all views when options is null or empty
    if (options == null || options.length == 0) {
      removeAllViews();
      setVisibility(GONE);
      return;
    }

    setVisibility(VISIBLE);
    int voteIndex = this.topic.getVoteIndex();
    // A negative vote index means the user has not voted. Vote counts are summed only when results
    // will be shown.
    boolean voted = voteIndex >= 0;
    int voteCount = 0;
    if (voted) {
      for (PollOption option : options) {
        voteCount += option.getVoteCount();
      }
    }

    // remove extra views
    for (int i = getChildCount() - 1; i >= options.length; --i) {
      removeViewAt(i);
    }

    // add views
    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
    // Number of rows left after trimming; only the missing rows are inflated. For example, 2
    // existing rows and 5 options inflate 3 new rows.
    int affectedIndex = getChildCount();
    for (int i = 0; i < options.length - affectedIndex; ++i) {
      // Inflated without attaching, because the next line adds the row with the shared
      // optionLayoutParams.
      View itemView = layoutInflater.inflate(R.layout.poll_option_item, this, false);
      itemView.setTag(new OptionHolder(itemView));
      addView(itemView, optionLayoutParams);
    }

    // rendering
    for (int i = 0; i < options.length; ++i) {
      OptionHolder holder = (OptionHolder) getChildAt(i).getTag();
      PollOption option = options[i];
      holder.option = option;
      if (voted) {
        // show results
        holder.textView.setVisibility(VISIBLE);
        holder.voteScale.setVisibility(VISIBLE);
        holder.voteProportion.setVisibility(VISIBLE);
        holder.voteButton.setVisibility(GONE);

        holder.textView.setText(option.getText());

        // Share of all votes. For example, 3 of 8 votes gives 0.375, which the format below shows
        // as 37.5%. One of 3 gives 33.33…, which HALF_UP rounding to one decimal shows as 33.3%.
        float voteProportion = (float) option.getVoteCount() / voteCount;
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        holder.voteProportion.setText(String.format("%s%%", decimalFormat.format(voteProportion * 100)));

        // The highlight goes to the option whose own index matches the vote index, not to the row
        // position.
        if (voteIndex == option.getIndex()) {
          holder.voteScale.setBackground(highlightBackground);
        } else {
          holder.voteScale.setBackground(grayBackground);
        }
        OptionScaleLayoutListener scaleLayoutListener = new OptionScaleLayoutListener(holder, voteProportion);
        // If barWidth is already known, the bar is sized at once and any queued listeners are
        // dropped. Otherwise sizing waits for onLayout.
        if (barWidth != 0) {
          scaleLayoutListener.onLayoutReady();
          pendingLayoutListeners.clear();
        } else {
          pendingLayoutListeners.add(scaleLayoutListener);
        }
      } else {
        // show votes
        holder.voteButton.setVisibility(VISIBLE);
        holder.textView.setVisibility(GONE);
        holder.voteProportion.setVisibility(GONE);
        holder.voteScale.setVisibility(GONE);

        holder.voteButton.setText(option.getText());
      }
    }
  }

  /**
   * Holds the views of one poll option item
   */
  public class OptionHolder {
    public final View itemView;
    public final TextView textView;
    public final TextView voteButton;
    public final View voteScale;
    public final TextView voteProportion;
    /**
     * Link to the outer view, so listeners that hold only the holder can still read barWidth.
     */
    public final VotesView votesView = VotesView.this;
    public PollOption option;

    public OptionHolder(View view) {
      itemView = view;
      textView = itemView.findViewById(R.id.text);
      voteButton = itemView.findViewById(R.id.vote_button);
      voteScale = itemView.findViewById(R.id.vote_scale);
      voteProportion = itemView.findViewById(R.id.vote_proportion);

      voteButton.setOnClickListener(new DispatchClickListener(this, 0));
    }
  }

  /**
   * Callback that runs once barWidth has been computed.
   */
  public interface LayoutListener {
    void onLayoutReady();
  }

  @Override
  public final void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);

    // Width in pixels minus dpToPx(56). For example, if dpToPx returns 112, a view 720px wide
    // gives barWidth 608.
    barWidth = getWidth() - DisplayUtils.dpToPx(getContext(), 56f); // 28 * 2
    // barWidth is recomputed on every layout pass, so queued listeners use the latest width. Each
    // queued listener runs once before the list is cleared.
    if (pendingLayoutListeners.size() > 0) {
      for (LayoutListener listener : pendingLayoutListeners) {
        listener.onLayoutReady();
      }
      pendingLayoutListeners.clear();
    }
  }

  public interface OnVoteListener {
  }

  public OnVoteListener voteListener;

  public Topic getTopic() {
    return topic;
  }

  public void setOnVoteListener(OnVoteListener voteListener) {
    this.voteListener = voteListener;
  }
}
