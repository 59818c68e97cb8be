/*
 * Binds one reply row in an author's profile feed. The constructor injects dependencies and looks
 * up every child view once. bind() runs for each reply shown in this holder. Each branch in bind()
 * sets visibility both ways, because a reused holder would otherwise keep the state of an earlier
 * reply. Both click targets rebuild their listeners on every bind so they capture the current
 * reply and topic.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.ui.TopicDetailActivity;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.squareup.picasso.Picasso;

/**
 * A reply in an author's profile feed: "<author> responded", the reply, a link to its sub-replies
 * and a card of the topic it answers. The link opens the topic at this reply, the card the topic.
 */
public class ProfileFeedsReplyViewHolder extends RecyclerView.ViewHolder {

  /**
   * Filled by the component's inject call in the constructor, not by this class.
   */
  UserInfo userInfo;
  AccountMissingHandler accountMissingHandler;
  UserProfileActivity.DefaultBackgroundImageGetter backgroundImageGetter;

  final Activity activity;
  final Resources resources;
  /**
   * The profile owner, shared by every row, whose first name fills the header.
   */
  final Author author;

  final TextView headerView;
  final TextView contentView;
  final TextView detailView;
  final ImageView thumbnailView;
  final TextView titleView;
  final TextView topicContentView;
  final View cardView;

  public ProfileFeedsReplyViewHolder(View itemView, Activity activity, Author author) {
    super(itemView);
    // Injection runs first, before the constructor's own fields are assigned.
    CommunityComponentGetter.getComponent(activity).inject(this);
    this.activity = activity;
    this.resources = activity.getResources();
    this.author = author;
    headerView = (TextView) itemView.findViewById(R.id.reply_header);
    contentView = (TextView) itemView.findViewById(R.id.reply_content);
    detailView = (TextView) itemView.findViewById(R.id.reply_detail);
    thumbnailView = (ImageView) itemView.findViewById(R.id.topic_thumbnail);
    titleView = (TextView) itemView.findViewById(R.id.topic_title);
    topicContentView = (TextView) itemView.findViewById(R.id.topic_content);
    cardView = itemView.findViewById(R.id.topic_card);
  }

  /**
   * The topic may be null. In that case the sub-reply link and the topic card are both hidden,
   * because each needs the topic id.
   */
  public final void bind(final TopicReply reply) {
    final Topic topic = reply.getTopic();
    headerView.setText(resources.getString(R.string.community_topic_responded,
        author.getFirstName()));
    contentView.setText(reply.getContent());

    // A reply without sub-replies hides the link rather than showing "0".
    int subReplyCnt = reply.getSubReplyCnt();
    // Needs the topic as well as a positive count, since the link opens the topic. For example, a
    // count of 3 picks the plural form with 3 filled in.
    if (subReplyCnt > 0 && topic != null) {
      detailView.setText(resources.getQuantityString(R.plurals.community_view_sub_replies,
          subReplyCnt, subReplyCnt));
      detailView.setVisibility(View.VISIBLE);
      detailView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The reply id is passed alongside the topic id so the detail screen can target this
          // reply; the remaining arguments are fixed at 0L and null.
          activity.startActivity(
              TopicDetailActivity.newIntent(activity, topic.getId(), reply.getId(), 0L, null));
        }
      });
    } else {
      detailView.setVisibility(View.GONE);
    }

    // The early return skips the card's text, thumbnail and listener; any listener left from an
    // earlier bind stays, but the card is hidden.
    if (topic == null) {
      cardView.setVisibility(View.GONE);
      return;
    }
    cardView.setVisibility(View.VISIBLE);
    titleView.setText(topic.getTitle());
    int responseCnt = topic.getReplyCnt();
    // A topic with no responses hides the count line rather than showing zero.
    if (responseCnt > 0) {
      topicContentView.setText(resources.getQuantityString(R.plurals.community_topic_responses,
          responseCnt, responseCnt));
      topicContentView.setVisibility(View.VISIBLE);
    } else {
      topicContentView.setVisibility(View.GONE);
    }
    String thumbnailUrl = topic.getThumbnail();
    // Without a thumbnail URL the image view is hidden, so a recycled row does not show a previous
    // topic's picture.
    if (!TextUtils.isEmpty(thumbnailUrl)) {
      thumbnailView.setVisibility(View.VISIBLE);
      Picasso.with(activity).load(thumbnailUrl).fit().centerCrop().into(thumbnailView);
    } else {
      thumbnailView.setVisibility(View.GONE);
    }
    // Opens the topic itself, with no reply targeted, unlike the sub-reply link.
    cardView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        activity.startActivity(TopicDetailActivity.createIntent(activity, topic.getId()));
      }
    });
  }
}
