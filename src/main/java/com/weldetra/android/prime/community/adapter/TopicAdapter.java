/*
 * Binds Topic items into the topic row layout through a TopicItemViewHolder, which is created once
 * per inflated row and kept in the view's tag. Each bind also receives the previous item, the
 * resources, the activity, the hosting fragment and the shared PageInfo.
 */
package com.weldetra.android.prime.community.adapter;

import com.weldetra.android.prime.R;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.ui.TopicItemViewHolder;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.android.trion.base.BaseFragment;

public class TopicAdapter extends IdentifiableListAdapter<Topic> {
  private final Activity activity;
  private final BaseFragment fragment;
  private final Resources resources;
  private final PageInfo pageInfo;
  public TopicAdapter(Activity activity, BaseFragment fragment, PageInfo pageInfo) {
    super(activity, R.layout.community_topic_item);
    this.activity = activity;
    this.fragment = fragment;
    this.resources = activity.getResources();
    this.pageInfo = pageInfo;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    View rootView = super.getView(position, convertView, parent);
    TopicItemViewHolder viewHolder;
    // Getting the same object back means the row was recycled and already holds its
    // TopicItemViewHolder.
    if (rootView == convertView) {
      viewHolder = (TopicItemViewHolder) rootView.getTag();
    } else {
      viewHolder = new TopicItemViewHolder(rootView, pageInfo);
      rootView.setTag(viewHolder);
    }
    // The first row gets null as its previous topic.
    viewHolder.bind(position, getItem(position), resources, this.activity,
      position > 0 ? getItem(position - 1) : null, fragment);
    return rootView;
  }
}
