/*
 * Click handler on a reply row's sub-reply link that opens the reply detail screen for that reply.
 * It keeps the row's holder only to reach the activity, and keeps the topic only for its id.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.view.View;
import android.content.Intent;

import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.ui.ReplyDetailActivity;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;

class MixFeedsPageReplyViewHolderSubRepliesClickListener extends OnSingleClickListener {
  /**
   * Captured at bind time, so each click uses the reply that was shown when the listener was set.
   */
  final MixFeedsPage$ReplyViewHolder replyHolder;
  final Topic hotTopic;
  final TopicReply reply;

  MixFeedsPageReplyViewHolderSubRepliesClickListener(MixFeedsPage$ReplyViewHolder replyHolder, Topic topic, TopicReply topicReply) {
    super();
    this.replyHolder = replyHolder;
    hotTopic = topic;
    reply = topicReply;
  }

  @Override public final void onSingleClick(View v) {
    // The reply opens in the reply detail screen, with its topic.
    Intent intent = ReplyDetailActivity.createIntent(replyHolder.activity, hotTopic.getId(), reply);
    replyHolder.activity.startActivity(intent);
  }
}
