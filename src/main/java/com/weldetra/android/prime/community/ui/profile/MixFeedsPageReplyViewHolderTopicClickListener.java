/*
 * Click handler on a reply row's topic card that opens the topic detail screen for the captured
 * topic's id, started from the holder's activity.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.view.View;
import android.content.Intent;

import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.ui.TopicDetail;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;

class MixFeedsPageReplyViewHolderTopicClickListener extends OnSingleClickListener {
  final MixFeedsPage$ReplyViewHolder replyHolder;
  final Topic hotTopic;

  MixFeedsPageReplyViewHolderTopicClickListener(MixFeedsPage$ReplyViewHolder replyHolder, Topic topic) {
    super();
    this.replyHolder = replyHolder;
    hotTopic = topic;
  }

  @Override public final void onSingleClick(View v) {
    // Only the topic's id is passed on, not the whole topic object.
    Intent intent = TopicDetail.createIntent(replyHolder.activity, hotTopic.getId());
    replyHolder.activity.startActivity(intent);
  }
}
