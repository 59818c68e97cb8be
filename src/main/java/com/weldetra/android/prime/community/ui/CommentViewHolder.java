package com.weldetra.android.prime.community.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.ad.AdManager;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.JsonResponse;
import com.weldetra.android.prime.community.ui.profile.ProfileDispatchActivity;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.prime.utils.HtmlUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A top-level reply (comment) row of a topic: the reply itself as ReplyViewHolder binds it, plus a
 * preview of its sub-replies (each led by its author's name, which opens that author's profile),
 * a sub-reply count, a reply button and a like button with its label.
 */
public class CommentViewHolder extends ReplyViewHolder {

  /** Told when a comment has been deleted from its row. */
  public interface OnReplyDeletedListener {
    void onReplyDeleted(TopicReply reply);
  }

  /**
   * Builds comment holders with the screen's user, service and log; the holder's own injected
   * fields come from the community component.
   */
  public static class Factory {
    final UserInfo userInfo;
    final GroupService groupService;
    final CommunityLog communityLog;

    @Inject public Factory(UserInfo userInfo, GroupService groupService, CommunityLog communityLog) {
      this.userInfo = userInfo;
      this.groupService = groupService;
      this.communityLog = communityLog;
    }

    public CommentViewHolder create(long topicId, Activity activity, View view,
        final OnReplyDeletedListener listener) {
      CommentViewHolder holder = new CommentViewHolder(topicId, activity, view,
          listener == null ? null : new OnReplyRemovedListener() {
            @Override public void onReplyRemoved(View itemView, TopicReply reply) {
              listener.onReplyDeleted(reply);
            }
          });
      holder.communityLog = communityLog;
      return holder;
    }
  }

  AdManager adManager;
  CommunityLog communityLog;

  /** The sub-reply preview and its divider; shown only while the comment has sub-replies. */
  public final List<View> subReplyViews = new ArrayList<>();
  public final TextView subRepliesView;
  final TextView subReplyCountView;
  public final View replyButton;
  public final View likeButton;
  public final TextView likeText;

  public CommentViewHolder(long topicId, Activity activity, View itemView,
      OnReplyRemovedListener listener) {
    super(itemView, activity, topicId, listener);
    CommunityComponentGetter.getComponent(activity).inject(this);
    subRepliesView = (TextView) itemView.findViewById(R.id.sub_replies);
    subReplyCountView = (TextView) itemView.findViewById(R.id.sub_reply_cnt);
    replyButton = itemView.findViewById(R.id.reply_button);
    likeButton = itemView.findViewById(R.id.like_button);
    likeText = (TextView) itemView.findViewById(R.id.like_text);
    subReplyViews.add(subRepliesView);
    subReplyViews.add(itemView.findViewById(R.id.sub_replies_divider));
  }

  /** Binds the whole row: the reply, its counts and its sub-reply preview. */
  public final void bind(TopicReply comment, long topicId, Activity activity) {
    bindReply(comment, activity);
    Resources res = activity.getResources();
    int subReplyCnt = comment.getSubReplyCnt();
    bindCounts(comment, topicId, subReplyCnt, comment.getLikesCnt(), res, activity);
    boolean hasSubReplies = subReplyCnt > 0;
    for (View view : subReplyViews) {
      view.setVisibility(hasSubReplies ? View.VISIBLE : View.GONE);
    }
    if (hasSubReplies) {
      List<TopicReply> subs = comment.getSubReplies();
      subs = subs == null ? new ArrayList<TopicReply>() : subs;
      SpannableStringBuilder sb = new SpannableStringBuilder();
      for (int i = 0; i < subs.size(); i++) {
        if (i > 0) {
          sb.append("\n");
        }
        TopicReply subComment = subs.get(i);
        boolean hasAuthor = subComment.getAuthor() != null;
        String author = hasAuthor ? subComment.getAuthor().getFirstName() : "";
        int start = sb.length();
        sb.append(author).append(" ").append(subComment.getContent());
        sb.setSpan(new SubReplyAuthorSpan(this, hasAuthor, activity, subComment, res), start,
            start + author.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      }
      subRepliesView.setText(sb);
      subRepliesView.setMovementMethod(HtmlUtil.MOVEMENT_METHOD);
    }
    replyButton.setOnClickListener(new ReplyClickListener(this, activity, topicId, comment));
    bindLikeButton(comment, res);
    likeButton.setOnClickListener(new LikeClickListener(this, comment, topicId, res, activity));
  }

  /** Binds the reply's author, content and like state. */
  public final void bindReply(TopicReply comment, Activity activity) {
    bind(comment, activity, "forum_reply");
  }

  /** Shows the sub-reply count (hidden at zero) and the like count. */
  public final void bindCounts(TopicReply comment, long topicId, int subReplyCnt, int likesCnt,
      Resources res, Activity activity) {
    if (subReplyCnt <= 0) {
      subReplyCountView.setVisibility(View.GONE);
    } else {
      subReplyCountView.setVisibility(View.VISIBLE);
      subReplyCountView.setText(
          res.getQuantityString(R.plurals.community_topic_replies, subReplyCnt, subReplyCnt));
    }
    bindLikeCount(comment, topicId, activity);
  }

  final void bindLikeButton(TopicReply comment, Resources res) {
    likeButton.setSelected(comment.isLiked());
    likeText.setText(comment.isLiked()
        ? R.string.community_topic_liked_state : R.string.community_topic_like_state);
  }

  /** The author's name at the head of a sub-reply; opens that author's profile. */
  public static class SubReplyAuthorSpan extends ClickableSpan {
    final CommentViewHolder holder;
    final boolean hasAuthor;
    final Activity activity;
    final TopicReply subReply;
    final int color;

    public SubReplyAuthorSpan(CommentViewHolder holder, boolean hasAuthor, Activity activity,
        TopicReply subReply, Resources res) {
      this.holder = holder;
      this.hasAuthor = hasAuthor;
      this.activity = activity;
      this.subReply = subReply;
      this.color = res.getColor(R.color.purple);
    }

    @Override public void onClick(View widget) {
      if (hasAuthor) {
        ProfileDispatchActivity.start(activity, subReply.getAuthor(), "forum_reply");
      }
    }

    @Override public void updateDrawState(TextPaint ds) {
      ds.setColor(color);
      ds.setUnderlineText(false);
    }
  }

  /**
   * Opens the reply composer of the comment's topic (request 705, on which the topic screen
   * reloads its replies).
   */
  public static class ReplyClickListener implements View.OnClickListener {
    final CommentViewHolder holder;
    final Activity activity;
    final long topicId;
    final TopicReply comment;

    public ReplyClickListener(CommentViewHolder holder, Activity activity, long topicId,
        TopicReply comment) {
      this.holder = holder;
      this.activity = activity;
      this.topicId = topicId;
      this.comment = comment;
    }

    @Override public void onClick(View v) {
      String title = comment.getTopic() == null ? "" : comment.getTopic().getTitle();
      activity.startActivityForResult(ReplyCreator.createIntent(activity, topicId, title), 705);
    }
  }

  /**
   * Flips the comment's like at once (count and button), then tells the server the new state (1
   * liked, 0 not), as the like view does.
   */
  public static class LikeClickListener implements View.OnClickListener {
    final CommentViewHolder holder;
    final TopicReply comment;
    final long topicId;
    final Resources res;
    final Activity activity;

    public LikeClickListener(CommentViewHolder holder, TopicReply comment, long topicId,
        Resources res, Activity activity) {
      this.holder = holder;
      this.comment = comment;
      this.topicId = topicId;
      this.res = res;
      this.activity = activity;
    }

    @Override public void onClick(View v) {
      comment.toggleLiked();
      holder.bindLikeButton(comment, res);
      holder.bindLikeCount(comment, topicId, activity);
      if (holder.communityLog != null) {
        holder.communityLog.logLike();
      }
      holder.groupService.likeReply(topicId, comment.getId(), comment.isLiked() ? 1 : 0)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<JsonResponse>() {
            @Override public void call(JsonResponse response) {
            }
          }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
            }
          });
    }
  }
}
