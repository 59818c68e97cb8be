/*
 * Lists comment search results: IdentifiableListAdapter inflates or recycles each row, and the
 * TopicReply at that position is then bound through a SearchedCommentItemViewHolder kept in the
 * view's tag.
 */
package com.weldetra.android.prime.community.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.ui.search.SearchedCommentItemViewHolder;

public class SearchedCommentsAdapter extends IdentifiableListAdapter<TopicReply> {
  private final Activity activity;

  public SearchedCommentsAdapter(final Activity activity) {

    super(activity, R.layout.community_searched_comment_item);
    this.activity = activity;
  }

  @Override public View getView(final int position, View convertView,
                                ViewGroup parent) {
    View ret = super.getView(position, convertView, parent);
    // A returned view identical to convertView is a recycled row that already carries its holder;
    // any other view gets a new holder.
    SearchedCommentItemViewHolder viewHolder =
      ret == convertView
        ? (SearchedCommentItemViewHolder) ret.getTag()
        : new SearchedCommentItemViewHolder(ret, activity);
    ret.setTag(viewHolder);
    viewHolder.bind(this.getItem(position), position, activity);

    return ret;
  }
}
