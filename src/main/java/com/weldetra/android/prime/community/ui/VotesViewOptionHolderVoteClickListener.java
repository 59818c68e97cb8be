/*
 * Forwards a vote button click to the listener of the VotesView that owns the row, passing the
 * row's current option. Nothing happens before a bind sets the option or when no listener is set.
 */
package com.weldetra.android.prime.community.ui;

import android.view.View;

class VotesViewOptionHolderVoteClickListener implements View.OnClickListener {

  final VotesView$OptionHolder holder;
  final VotesView votesView;

  VotesViewOptionHolderVoteClickListener(VotesView$OptionHolder holder, VotesView votesView) {
    this.holder = holder;
    this.votesView = votesView;
  }

  @Override
  public void onClick(View v) {
    if (holder.option != null && holder.votesView.voteListener != null) {
      holder.votesView.voteListener.onVote(holder.option);
    }
  }
}
