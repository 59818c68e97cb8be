/*
 * Holder for one reply row that looks up its views once, when the row is first inflated. It keeps
 * the activity, its resources and the profile author for binding and for the click listeners.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Author;

class MixFeedsPage$ReplyViewHolder {

  final Resources resources;
  final Activity activity;
  final Author author;

  /**
   * Reply part of the row: the header, the reply text and the sub-reply link.
   */
  final TextView headerView;
  final TextView contentView;
  final TextView detailView;

  /**
   * Card for the topic the reply belongs to; the whole card is also the click target.
   */
  final ImageView thumbnailView;
  final TextView titleView;
  final TextView topicContentView;
  final View cardView;
  private final View itemView;

  MixFeedsPage$ReplyViewHolder(View itemView, Activity activity,
      Author author) {
    this.itemView = itemView;

    this.activity = activity;
    resources = activity.getResources();
    this.author = author;

    headerView = (TextView) itemView.findViewById(R.id.reply_header);
    contentView = (TextView) itemView.findViewById(R.id.reply_content);
    detailView = (TextView) itemView.findViewById(R.id.reply_detail);

    thumbnailView = (ImageView) itemView.findViewById(R.id.topic_thumbnail);
    titleView = (TextView) itemView.findViewById(R.id.topic_title);
    topicContentView = (TextView) itemView.findViewById(R.id.topic_content);
    cardView = itemView.findViewById(R.id.topic_card);
  }
}
