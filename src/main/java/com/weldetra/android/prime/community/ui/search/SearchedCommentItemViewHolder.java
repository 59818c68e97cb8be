package com.weldetra.android.prime.community.ui.search;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.ui.utils.AuthorImageHelper;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.android.trion.base.Train;

public class SearchedCommentItemViewHolder {

  public final TextView lastActionView;
  public final ImageView userImageView;
  public final TextView replyContentView;
  public final View itemView;
  public final Context context;
  final Train train;
  // Set by SearchedCommentItemViewHolder_MembersInjector
  public UserInfo userInfo;
  public AccountMissingHandler accountMissingHandler;

  /**
   * Dependency injection runs before the child views are looked up, which fills userInfo and
   * accountMissingHandler through the members injector.
   */
  public SearchedCommentItemViewHolder(View itemView, Context context) {

    this.itemView = itemView;
    this.context = context;
    train = Train.getInstance();
    CommunityComponentGetter.getComponent(context).inject(this);

    lastActionView = (TextView) itemView.findViewById(R.id.last_action);
    userImageView = (ImageView) itemView.findViewById(R.id.user_image);
    replyContentView = (TextView) itemView.findViewById(R.id.reply_content);

  }

  /**
   * Shows "name \u00b7 time" with the name opening the author's profile, the reply text and the
   * author's image; a tap on the row opens the topic at this reply.
   */
  public final void bind(TopicReply reply, int position, Activity activity) {
    Author author = reply.getAuthor();
    // A null author shows the anonymous label; the span, the image and the click listener still
    // get the null author.
    String authorName = author == null ? context.getString(R.string.author_anonymous)
        : author.getFirstName();
    SpannableString showAuthor = new SpannableString(authorName);
    showAuthor.setSpan(new SearchedCommentItemViewHolderAuthorClickableSpan(this, activity, author), 0,
        showAuthor.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    // Creation time is stored in seconds; multiplying by a long 1000 gives milliseconds.
    SpannableStringBuilder info = new SpannableStringBuilder()
        .append(showAuthor)
        .append(" \u00b7 ")
        .append(TimeUtil.formatTime(reply.getTimeCreatedSec() * 1000L));
    lastActionView.setText(info);
    replyContentView.setText(reply.getContent());
    AuthorImageHelper.showAuthorImage(userInfo, accountMissingHandler, userImageView, author,
        activity, "forum_search");
    itemView.setOnClickListener(
        new SearchedCommentItemViewHolderCommentClickListener(this, activity, reply, position));
  }
}
