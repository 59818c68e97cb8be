/*
 * Applies a vote the server accepted to the topic shown in the poll card and redraws the card.
 */
package com.weldetra.android.ui.home;

import androidx.fragment.app.FragmentActivity;
import android.widget.Toast;

import com.android.volley.Response;
import com.weldetra.android.prime.community.PollOption;
import com.weldetra.android.prime.community.bean.Topic;

class DailyPollControllerVoteSuccessListener implements Response.Listener {
  final DailyPollController controller;
  final PollOption option;
  final FragmentActivity activity;

  DailyPollControllerVoteSuccessListener(DailyPollController controller, PollOption option,
      FragmentActivity activity) {
    this.controller = controller;
    this.option = option;
    this.activity = activity;
  }

  @Override
  public final void onResponse(Object response) {
    // Reads the topic bound by showPoll, so the card holder must exist. topic.vote applies the
    // option to that object, which showPoll then renders again.
    Topic topic = this.controller.pollHolder.votesView.getTopic();
    topic.vote(this.option);
    DailyPollController.showPoll(this.controller, topic);

    // A short toast confirms the vote after the card is redrawn.
    Toast.makeText(this.activity, 2131559327, Toast.LENGTH_SHORT).show();
  }
}
