/*
 * Binds search-result replies into list rows. Each row gets one text line with a clickable author
 * name, a middle dot and the formatted creation time, plus the reply body and the author's profile
 * image. The base adapter supplies a fresh or recycled row view. getView tells them apart by
 * comparing the returned view with convertView, then reuses the holder stored in the tag or
 * creates and tags a new one. Author taps and row taps go to listener objects that are rebuilt on
 * every bind.
 */
package com.weldetra.android.prime.community.ui.search;

import android.app.Activity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.ui.AuthorImageHelper;
import com.weldetra.android.prime.community.adapter.IdentifiableListAdapter;
import com.weldetra.android.prime.utils.TimeUtil;

public class SearchedCommentsAdapter extends IdentifiableListAdapter<TopicReply> {

  private final Activity activity;

  public SearchedCommentsAdapter(Activity activity) {
    super(activity, R.layout.community_searched_comment_item);
    this.activity = activity;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View v = super.getView(position, convertView, parent);
    SearchedCommentItemViewHolder viewHolder;
    // A recycled view is assumed to already carry a holder tag set by an earlier call of this
    // method.
    if (v == convertView) {
      viewHolder = (SearchedCommentItemViewHolder) v.getTag();
    } else {
      viewHolder = new SearchedCommentItemViewHolder(v, activity);
      v.setTag(viewHolder);
    }

    TopicReply topicReply = getItem(position);
    Author author = topicReply.getAuthor();

    // A null author falls back to the anonymous label, and the span below is still built, with a
    // null author.
    String authorName = author == null ? viewHolder.context.getString(R.string.author_anonymous) :
        author.getFirstName();
    SpannableString showAuthor = new SpannableString(authorName);
    ClickableSpan cs = new SearchedCommentItemViewHolderAuthorClickableSpan(viewHolder, activity, author);
    // The span covers only the name, so the dot and the time are not clickable.
    showAuthor.setSpan(cs, 0, showAuthor.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    // Seconds become milliseconds, e.g. 1500000000 s gives 1500000000000 ms. The 1000L literal
    // makes the product long even if the seconds value is an int.
    long replyTimeMillis = topicReply.getTimeCreatedSec() * 1000L;
    SpannableStringBuilder time = new SpannableStringBuilder()
        .append(TimeUtil.formatTime(replyTimeMillis));

    SpannableStringBuilder temp = new SpannableStringBuilder()
        .append(showAuthor)
        .append(" \u00b7 ")
        .append(time);
    viewHolder.lastActionView.setText(temp);
    // Without LinkMovementMethod the ClickableSpan in the text would not receive taps.
    viewHolder.lastActionView.setMovementMethod(LinkMovementMethod.getInstance());
    viewHolder.replyContentView.setText(topicReply.getContent());

    AuthorImageHelper.bindProfileImage(viewHolder.userImageView, author, activity);

    // A new listener on each bind keeps a recycled row from reporting the reply and position it
    // showed before.
    viewHolder.itemView.setOnClickListener(
        new SearchedCommentItemViewHolderCommentClickListener(viewHolder, activity, topicReply,
            position));

    return v;
  }

}
