/*
 * Handles a tap on a comment in the search results: it opens the topic detail screen and then
 * reports the tap on the holder's event bus.
 */
package com.weldetra.android.prime.community.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.event.OnClickTopicReplyItemEvent;
import com.weldetra.android.prime.community.ui.TopicDetailActivity;
import com.weldetra.android.prime.community.ui.utils.PageInfo;

public class SearchedCommentItemViewHolderCommentClickListener implements View.OnClickListener {
        final SearchedCommentItemViewHolder holder;
        final Activity activity;
        final TopicReply reply;
        final int position;

        public SearchedCommentItemViewHolderCommentClickListener(final SearchedCommentItemViewHolder holder, final Activity activity, final TopicReply reply, final int position) {
            this.holder = holder;
            this.activity = activity;
            this.reply = reply;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Passes the topic id first and then the reply's own id; 0L and a PageInfo with type
            // 10 and a null string are passed as they stand.
            Intent intent = TopicDetailActivity.newIntent(activity,
                    reply.getTopicId(), reply.getId(), 0L, new PageInfo(10, null));

            activity.startActivity(intent);
            // Posted after the detail screen is started, the event carries the reply and its list
            // position; SearchedCommentsPageFragment.onEvent turns it into an analytics click
            // event.
            holder.train.post(new OnClickTopicReplyItemEvent(reply, position));
        }
    }
