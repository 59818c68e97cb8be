/*
 * Opens the TopicDetail screen for the topic captured when showPoll built the card.
 */
package com.weldetra.android.ui.home;

import android.app.Activity;
import android.view.View;

import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.ui.TopicDetail;

class DailyPollControllerTopicClickListener implements View.OnClickListener {
  final DailyPollController controller;
  final Topic topic;

  DailyPollControllerTopicClickListener(DailyPollController controller, Topic topic) {
    this.controller = controller;
    this.topic = topic;
  }

  @Override
  public void onClick(View v) {
    // The action view's context must be an Activity; the card holder exists here because showPoll
    // set this listener on it.
    Activity activity = (Activity) this.controller.pollHolder.actionView.getContext();
    activity.startActivity(TopicDetail.createIntent(activity, this.topic));
  }
}
