/*
 * Holds the views of one poll option row, which VotesView stores as the row's tag. The row's vote
 * button and seek bar get their listeners once here. option is reassigned on every bind, so a
 * reused row always reports the option it currently shows.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.R;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.weldetra.android.prime.community.PollOption;

class VotesView$OptionHolder {
  final View itemView;
  final TextView titleView;
  final View voteButton;
  final SeekBar scaleBar;
  final TextView proportionView;
  PollOption option;
  final VotesView votesView;

  VotesView$OptionHolder(VotesView votesView, View itemView) {
    this.votesView = votesView;
    this.itemView = itemView;

    titleView = (TextView) itemView.findViewById(R.id.text);
    voteButton = itemView.findViewById(R.id.vote_button);
    scaleBar = (SeekBar) itemView.findViewById(R.id.vote_scale);
    proportionView = (TextView) itemView.findViewById(R.id.vote_proportion);

    // The click listener reads option at click time rather than capturing it now, so rebinding
    // needs no new listener.
    voteButton.setOnClickListener(new VotesViewOptionHolderVoteClickListener(this, votesView));
    scaleBar.setOnTouchListener(new VotesViewOptionHolderScaleBarTouchListener(this, votesView));
  }
}
