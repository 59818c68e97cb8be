/*
 * Shows a topic's replies in the reply layout using CommentViewHolder instead of the parent's
 * ReplyViewHolder, and passes no like-status listener. Age filtering, appending and removal come
 * unchanged from SubReplyAdapter.
 */
package com.weldetra.android.prime.community.adapter;

import com.weldetra.android.prime.R;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.weldetra.android.prime.community.ui.CommentViewHolder;
import com.weldetra.android.prime.community.ui.ReplyViewHolder.OnReplyRemovedListener;

public class TopicReplyAdapter extends SubReplyAdapter {

  public TopicReplyAdapter(
      Activity activity, long topicId,
      OnReplyRemovedListener replyRemovedListener,
      SubReplyAdapter.OnReplyAgeFilteredListener filteredListener) {
    super(R.layout.community_reply_item, activity, topicId, replyRemovedListener, null,
      filteredListener);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    View rootView;
    if (convertView != null &&
        ((CommentViewHolder) convertView.getTag()).getRemoved()) {
      // getSuperView takes the base adapter's row directly, skipping SubReplyAdapter.getView and
      // its ReplyViewHolder binding; a row whose comment was removed is not reused, so null forces
      // a fresh row and holder.
      rootView = super.getSuperView(position, null, parent);

    } else {
      rootView = super.getSuperView(position, convertView, parent);
    }

    CommentViewHolder viewHolder;
    if (rootView == convertView) {
      viewHolder = (CommentViewHolder) rootView.getTag();
    } else {
      viewHolder = new CommentViewHolder(topicId, activity, rootView, replyRemovedListener);
      rootView.setTag(viewHolder);
    }
    viewHolder.bind(getItem(position), topicId, activity);
    return rootView;
  }
}
