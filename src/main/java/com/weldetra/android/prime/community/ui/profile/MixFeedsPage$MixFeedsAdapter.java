/*
 * List adapter for the mixed profile feed, which holds both topics and the author's replies. Each
 * row's type comes from its item's class, the base adapter supplies the view, and getView binds it
 * through a holder kept in the view's tag, so recycled rows skip the lookups. Reply rows fill a
 * header, the reply text, a sub-reply link and a card for the replied topic, and their clicks open
 * the reply detail or the topic.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.adapter.IdentifiableListAdapter;
import com.weldetra.android.prime.community.ui.TopicItemViewHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

class MixFeedsPage$MixFeedsAdapter extends IdentifiableListAdapter {
  /**
   * Row type ids; they follow the order of the layout array given to super and must stay below
   * getViewTypeCount.
   */
  private static final int TOPIC = 0;
  private static final int REPLY = 1;

  private final Activity activity;
  private final Author author;
  private final PageInfo pageInfo;
  private final CommunityLog communityLog;

  MixFeedsPage$MixFeedsAdapter(Activity activity, Author author, PageInfo pageInfo,
      CommunityLog communityLog) {
    super(activity,
        new int[]{R.layout.community_topic_item, R.layout.community_feed_reply_item});
    this.activity = activity;
    this.author = author;
    this.pageInfo = pageInfo;
    this.communityLog = communityLog;
  }

  @Override
  public int getItemViewType(int position) {
    Object item = getItem(position);
    if (item instanceof Topic) {
      return TOPIC;
    } else if (item instanceof TopicReply) {
      return REPLY;
    }

    // Any other item class fails here instead of being shown with a wrong layout.
    throw new IllegalStateException("Unsupported type");
  }

  @Override
  public int getViewTypeCount() {
    return 2;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = super.getView(position, convertView, parent);

    int viewType = getItemViewType(position);

    switch (viewType) {
      case TOPIC:
        TopicItemViewHolder topicHolder;
        // Getting the same view back means a recycled row whose tag already holds a holder of this
        // type.
        if (view == convertView) {
          topicHolder = (TopicItemViewHolder) view.getTag();
        } else {

          topicHolder = new TopicItemViewHolder(view, pageInfo);
          view.setTag(topicHolder);
        }

        Topic topic = (Topic) getItem(position);
        Topic prevTopic = null;
        // prevTopic is the row above only when that row is a topic: at position 4 after a reply it
        // stays null, as it does at position 0.
        if (position > 0) {
          Object prevItem = getItem(position - 1);
          prevTopic = prevItem instanceof Topic ? (Topic) prevItem : null;
        }
        Resources resources = activity.getResources();
        topicHolder.bind(position, topic, resources, activity, prevTopic, null);
        break;

      case REPLY:
        MixFeedsPage$ReplyViewHolder replyHolder;
        if (view == convertView) {
          replyHolder = (MixFeedsPage$ReplyViewHolder) view.getTag();
        } else {
          replyHolder = new MixFeedsPage$ReplyViewHolder(view, activity, author);
          view.setTag(replyHolder);
        }

        final TopicReply reply = (TopicReply) getItem(position);
        final Topic hotTopic = reply.getTopic();
        // Header
        replyHolder.headerView
            .setText(replyHolder.resources.getString(R.string.community_topic_responded,
                replyHolder.author.getFirstName()));

        // Content
        replyHolder.contentView.setText(reply.getContent());

        // Detail
        int subReplyCnt = reply.getSubReplyCnt();
        // Both branches set visibility because a recycled row may still show the state of the item
        // it held before.
        if (subReplyCnt > 0) {
          replyHolder.detailView.setText(replyHolder.resources
              .getQuantityString(R.plurals.community_view_sub_replies, subReplyCnt, subReplyCnt));
          replyHolder.detailView.setVisibility(View.VISIBLE);
          // A new listener is set on each bind, so a recycled row opens its current reply rather
          // than an earlier one.
          replyHolder.detailView.setOnClickListener(
              new MixFeedsPageReplyViewHolderSubRepliesClickListener(replyHolder, hotTopic, reply));
        } else {
          replyHolder.detailView.setVisibility(View.GONE);
        }

        // Card
        replyHolder.titleView.setText(hotTopic.getTitle());
        // For a count of 5, the plural form for 5 is picked and 5 is passed in as the number to
        // show.
        int responseCnt = hotTopic.getReplyCnt();
        if (responseCnt > 0) {
          String responsesString = replyHolder.resources
              .getQuantityString(R.plurals.community_topic_responses, responseCnt,
                  responseCnt);
          replyHolder.topicContentView.setText(responsesString);
          replyHolder.topicContentView.setVisibility(View.VISIBLE);
        } else {
          replyHolder.topicContentView.setVisibility(View.GONE);
        }

        // Thumbnail
        String thumbnailUrl = hotTopic.getThumbnail();
        // A null or empty URL hides the image; otherwise Picasso loads it scaled to the view's
        // size and center-cropped, with no callback.
        if (!TextUtils.isEmpty(thumbnailUrl)) {
          replyHolder.thumbnailView.setVisibility(View.VISIBLE);

          RequestCreator creator =
              Picasso.with(replyHolder.activity).load(thumbnailUrl);
          creator.fit();
          creator.centerCrop().into(replyHolder.thumbnailView, null);
        } else {
          replyHolder.thumbnailView.setVisibility(View.GONE);
        }

        // Tapping the card opens the topic this reply belongs to.
        replyHolder.cardView.setOnClickListener(
            new MixFeedsPageReplyViewHolderTopicClickListener(replyHolder, hotTopic));
        break;
    }

    return view;
  }
}
