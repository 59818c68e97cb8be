/*
 * Turns a list of TopicReply items into row views, binding each row to a ReplyViewHolder that is
 * built from the activity, topic id and listeners given at construction. Building the adapter
 * pulls userInfo, groupService and packManager from the application's community component. Each
 * incoming list goes through AgeFilter before the base class's own filterByAge, and the first call
 * that drops a reply sets a flag and tells the age-filter listener. Pages are appended with
 * addReplies and single replies are dropped with removeReply. Subclasses can pass another layout
 * and use getSuperView to get a plain row.
 */
package com.weldetra.android.prime.community.adapter;

import com.weldetra.android.prime.R;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.ui.ReplyViewHolder;
import com.weldetra.android.prime.community.ui.ReplyViewHolder.OnLikeViewStatusListener;
import com.weldetra.android.prime.community.ui.ReplyViewHolder.OnReplyRemovedListener;
import com.weldetra.android.prime.community.ui.utils.AgeFilter;
import com.weldetra.android.prime.sticker.PackManager;
import com.weldetra.android.prime.user.UserInfo;

import java.util.List;

public class SubReplyAdapter extends IdentifiableListAdapter<TopicReply> {

  public interface OnReplyAgeFilteredListener {
    void onAgeFiltered();
  }

  /**
   * Becomes true the first time AgeFilter drops a reply; from then on filterByAge skips the size
   * check and does not notify again.
   */
  protected boolean ageFiltered = false;

  /**
   * Left package-private so SubReplyAdapter_MembersInjector can assign these three during the
   * constructor's inject call.
   */
  UserInfo userInfo;
  GroupService groupService;
  PackManager packManager;

  protected final Activity activity;
  protected final long topicId;
  protected final OnReplyRemovedListener replyRemovedListener;
  protected final OnLikeViewStatusListener likeViewStatusListener;

  private OnReplyAgeFilteredListener ageFilteredListener;

  /**
   * Injection runs last, after every final field is set; it needs the activity's application to
   * implement CommunityComponentProvider, or CommunityComponentGetter throws.
   */
  protected SubReplyAdapter(int layoutResId, Activity activity, long topicId,
                            OnReplyRemovedListener replyRemovedListener,
                            OnLikeViewStatusListener likeViewStatusListener,
                            OnReplyAgeFilteredListener ageFilteredListener) {
    super(activity, layoutResId);
    this.activity = activity;
    this.topicId = topicId;
    this.replyRemovedListener = replyRemovedListener;
    this.likeViewStatusListener = likeViewStatusListener;
    this.ageFilteredListener = ageFilteredListener;
    CommunityComponentGetter.getComponent(activity).inject(this);
  }

  public SubReplyAdapter(Activity activity,
                         long topicId,
                         OnReplyRemovedListener replyRemovedListener,
                         OnLikeViewStatusListener likeViewStatusListener,
                         OnReplyAgeFilteredListener ageFilteredListener) {
    this(
      R.layout.community_sub_reply_item,
      activity, topicId,
      replyRemovedListener,
      likeViewStatusListener,
      ageFilteredListener
    );
  }

  /**
   * Returns the base adapter's row view, without binding a reply view holder to it.
   */
  public final View getSuperView(int position, View convertView, ViewGroup parent) {
    return super.getView(position, convertView, parent);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View rowView;
    // A row whose reply was removed is not reused
    if (convertView != null && ((ReplyViewHolder) convertView.getTag()).getRemoved()) {
      // With null, the base adapter returns a new row, so rowView differs from convertView and a
      // fresh holder is made below; the cast above expects every recycled row to carry a
      // ReplyViewHolder tag.
      rowView = super.getView(position, null, parent);

    } else {
      rowView = super.getView(position, convertView, parent);
    }
    ReplyViewHolder viewHolder;
    if (rowView == convertView) {
      viewHolder = (ReplyViewHolder) rowView.getTag();
    } else {
      viewHolder = new ReplyViewHolder(rowView, activity, topicId, replyRemovedListener);
      rowView.setTag(viewHolder);
    }
    // Set on every bind so that a recycled holder always reports to this adapter's listener.
    viewHolder.likeViewStatusListener = likeViewStatusListener;
    viewHolder.bind(getItem(position), activity, "forum_reply");
    return rowView;
  }

  @Override protected final List<TopicReply> filterByAge(List<TopicReply> list) {
    List<TopicReply> filtered = AgeFilter.filterReplies(list, activity);
    if (!ageFiltered) {
      // Example: 10 replies in and 8 out sets the flag and fires one callback; a null list leaves
      // the flag false.
      ageFiltered = list != null && list.size() != filtered.size();
      if (ageFiltered && ageFilteredListener != null) {
        ageFilteredListener.onAgeFiltered();
      }
    }
    return super.filterByAge(filtered);
  }

  /**
   * Appends a page of replies, skipping ones already shown.
   */
  public final void addReplies(List<TopicReply> replies) {
    addNewItems(replies);
  }

  /**
   * Takes a reply out of the list, e.g. after its author deleted it.
   */
  public final void removeReply(TopicReply reply) {
    // Removal goes by TopicReply equality under the base class's lock; a reply that is not in the
    // list changes nothing, but observers are still notified.
    synchronized (lock) {
      items.remove(reply);
    }
    notifyDataSetChanged();
  }
}
