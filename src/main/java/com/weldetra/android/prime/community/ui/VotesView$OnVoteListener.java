/*
 * Callback given the PollOption whose vote button was clicked in a VotesView.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.community.PollOption;

public interface VotesView$OnVoteListener {
  void onVote(PollOption voteIndex);
}
