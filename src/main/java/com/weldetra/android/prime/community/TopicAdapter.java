/*
 * List adapter that shows topics in the community_topic_item layout. Each row keeps a
 * TopicItemViewHolder in its view tag and is bound with the topic at that position and the topic
 * just before it.
 */
package com.weldetra.android.prime.community;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.adapter.IdentifiableListAdapter;
import com.weldetra.android.prime.community.ui.TopicItemViewHolder;
import com.weldetra.android.prime.community.ui.utils.PageInfo;

public class TopicAdapter extends IdentifiableListAdapter<Topic> {
  private final Activity activity;
  private final Resources resources;
  private final PageInfo pageInfo;
  private final CommunityLog communityLog;

  public TopicAdapter(Activity activity, PageInfo pageInfo, CommunityLog communityLog) {
    super(activity, R.layout.community_topic_item);

    this.activity = activity;
    this.resources = activity.getResources();
    this.pageInfo = pageInfo;
    this.communityLog = communityLog;
  }

  @Override public View getView(final int position, View convertView, ViewGroup parent) {
    View view = super.getView(position, convertView, parent);

    TopicItemViewHolder viewHolder;

    // When the parent adapter hands back the same recycled view, the row already carries a holder
    // in its tag. A new view gets its holder made here and stored as the tag, so later reuse can
    // find it.
    if (view == convertView) { // reuse
      viewHolder = (TopicItemViewHolder)view.getTag();
    } else {
      // set holder
      viewHolder = new TopicItemViewHolder(view, pageInfo);
      view.setTag(viewHolder);
    }

    Topic topic = getItem(position);
    Topic prevTopic = null;

    // The first row has no topic before it, so prevTopic stays null for position 0.
    if (position > 0) {
      prevTopic = getItem(position - 1);
    }

    // The position and prevTopic go to the holder with the topic; the last argument is passed as
    // null for every row.
    viewHolder.bind(position, topic, resources, activity, prevTopic, null);

    return view;
  }
}
