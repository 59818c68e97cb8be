package com.weldetra.android.prime.community.ui.profile;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.ui.TopicItemViewHolder;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.android.prime.ui.widget.HeaderRecyclerViewAdapter;
import com.weldetra.android.prime.ui.widget.HeaderRecyclerViewAdapter$ViewDelegate;
import com.weldetra.android.prime.utils.Identifiable;

/**
 * Builds and binds rows for a feed mixing topics and replies; view types 1 and 3 must match
 * getItemViewType.
 */
public class MixFeedsRecycleViewDelegate implements HeaderRecyclerViewAdapter$ViewDelegate {
  private Activity activity;
  private PageInfo pageInfo;
  private Author author;

  /**
   * Left null until set elsewhere; comingItem then returns null, so no previous topic is passed.
   */
  HeaderRecyclerViewAdapter<Identifiable> adapter;

  public MixFeedsRecycleViewDelegate(Activity activity, Author author, PageInfo pageInfo) {
    this.activity = activity;
    this.author = author;
    this.pageInfo = pageInfo;
  }

  @Override
  public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(activity);
    // Any other view type returns null, which RecyclerView does not accept; only types 1 and 3 may
    // reach here.
    RecyclerView.ViewHolder viewHolder = null;
    switch (viewType) {
      case 1: // topic
        View view = inflater.inflate(
            R.layout.community_topic_item, parent, false
        );
        viewHolder = new TopicItemViewHolder(view, pageInfo);
        break;
      case 3: // reply
        viewHolder = new ProfileFeedsReplyViewHolder(inflater.inflate(
            R.layout.community_feed_reply_item, parent, false), activity, author);
        break;
      default:
        break;
    }
    return viewHolder;
  }

  @Override
  public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, Identifiable item,
      int position) {
    switch (getItemViewType(item)) {
      case 1: // topic
        Topic prevTopic = null;
        // Item at this adapter position less the header count, given to the topic holder as
        // prevTopic only when it is a Topic.
        Identifiable prev  = comingItem(position);

        if (prev instanceof Topic) {
          prevTopic = (Topic) prev;
        }

        TopicItemViewHolder topicItemViewHolder = (TopicItemViewHolder) viewHolder;
        Topic topic = (Topic) item;
        topicItemViewHolder.bind(position, topic, activity.getResources(), activity, prevTopic,
            null);
        break;
      case 3: // reply
        ProfileFeedsReplyViewHolder replyViewHolder = (ProfileFeedsReplyViewHolder) viewHolder;
        TopicReply topicReply = (TopicReply) item;
        replyViewHolder.bind(topicReply);
        break;
    }
  }

  // 1 for topics, 3 for replies, 0 otherwise
  @Override
  public final int getItemViewType(Identifiable item) {
    if (item instanceof Topic) {
      return 1;
    } else if (item instanceof TopicReply) {
      return 3;
    } else {
      return 0;
    }
  }

  /**
   * Position 0, no adapter, or a position inside the header range all give null. With 1 header and
   * position 3, items index 2 is returned.
   */
  private Identifiable comingItem(int position) {
    if (position <= 0 || adapter == null) {
      return null;
    } else if (position - adapter.getHeaderCount() >= 0) {
      return adapter.items.get(position - adapter.getHeaderCount());
    } else {
      return null;
    }
  }
}
