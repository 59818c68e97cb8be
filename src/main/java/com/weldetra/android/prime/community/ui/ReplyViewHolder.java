/*
 * Binds one topic reply to a list row and handles the row's actions: the author header with a
 * low-rating mask, the HTML content, the like and dislike state and count, and a popup menu for
 * reporting or hiding. The row's menu acts only after bind has stored a reply. Like and dislike
 * taps update the reply object and the count locally, notify likeViewStatusListener, and then send
 * the vote through GroupService. Reporting runs a reason dialog and a flag request, and on success
 * offers the hide dialog. Hiding adds the reply id to a preference string set and tells
 * replyRemovedListener.
 */
package com.weldetra.android.prime.community.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.SafeAsyncTask;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.prefs.GroupPrefs;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.JsonResponse;
import com.weldetra.android.prime.community.ui.customizeview.LikeView;
import com.weldetra.android.prime.community.ui.customizeview.LowRatingView;
import com.weldetra.android.prime.community.ui.customizeview.PremiumAuthorProfileView;
import com.weldetra.android.prime.community.ui.utils.ReportDialogHelper;
import com.weldetra.android.prime.sticker.PackManager;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.prime.utils.HtmlUtil;
import com.weldetra.android.trion.rx.WebFailAction;
import com.weldetra.android.trion.utils.ImageHelper;
import com.weldetra.android.trion.utils.RXUtils;
import com.google.common.base.Objects;

import dagger.Lazy;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ReplyViewHolder {
  private final TextView contentView;
  protected final LikeView likeView;
  protected final View itemView;
  private final PremiumAuthorProfileView headerView;
  protected final Activity activity;
  protected final ReplyViewHolder.OnReplyRemovedListener replyRemovedListener;
  protected final GroupPrefs groupPrefs;

  public final boolean getRemoved() {
    return removed;
  }

  public final void markRemoved() {
    this.removed = true;
  }

  /**
   * Starts false in the constructor and is set only through markRemoved; nothing here clears it.
   */
  protected boolean removed;
  /**
   * Filled by injection during the constructor; userInfo and accountMissingHandler are lazy, so
   * their objects are created on first get.
   */
  PackManager packManager;
  GroupService groupService;
  Lazy<UserInfo> userInfo;
  Lazy<AccountMissingHandler> accountMissingHandler;
  /**
   * Optional; each use checks it for null first.
   */
  public ReplyViewHolder.OnLikeViewStatusListener likeViewStatusListener;
  /**
   * The last reply passed to bind. While it is null, showPopupMenu opens nothing.
   */
  protected TopicReply reply;
  private final TextView likeCountView;
  private final View contentMask;
  private final LowRatingView lowRatingView;
  /**
   * Sent with like, dislike and flag requests; reportReply does nothing when it is 0.
   */
  final long topicId;

  public ReplyViewHolder(View itemView, Activity activity, long topicId,
      ReplyViewHolder.OnReplyRemovedListener listener) {
    // Injection runs first so that groupService and the lazy holders exist before any listener set
    // below can fire.
    CommunityComponentGetter.getComponent(activity).inject(this);
    this.contentView = (TextView) itemView.findViewById(R.id.reply_content);
    this.headerView = (PremiumAuthorProfileView) itemView.findViewById(R.id.reply_header);
    this.likeCountView = (TextView) itemView.findViewById(R.id.like_cnt);
    this.likeView = (LikeView) itemView.findViewById(R.id.reply_like_view);
    this.contentMask = itemView.findViewById(R.id.reply_content_mask);
    this.lowRatingView = (LowRatingView) itemView.findViewById(R.id.low_ratting_mask);
    this.itemView = itemView;
    this.activity = activity;
    this.topicId = topicId;
    this.replyRemovedListener = listener;
    this.removed = false;
    this.groupPrefs = new GroupPrefs(activity);
    // The click reads this.reply, so the menu opens only after bind has run.
    itemView.findViewById(R.id.reply_menu).setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        ReplyViewHolder.this.showPopupMenu(v);
      }
    });
  }

  /**
   * Chooses the low-rating mask or the normal header from reply.getLowRating(). Tapping show
   * content clears the flag on the reply object itself and rebinds, so the second pass takes the
   * else branch, and later binds of that same object also skip the mask.
   */
  private void bindAuthorHeader(final TopicReply reply, final Activity activity,
      final String source) {
    boolean lowRating = reply.getLowRating();
    if (lowRating) {
      lowRatingView.setOnLowRatingListener(new LowRatingView.OnLowRatingListener() {
        public final void onShowContentClick() {
          reply.setLowRating(false);
          ReplyViewHolder.this.bindAuthorHeader(reply, activity, source);
        }
      });

      // The low-rating mask and contentMask are toggled in opposite directions: one becomes
      // VISIBLE and the other GONE.
      lowRatingView.setVisibility(View.VISIBLE);
      contentMask.setVisibility(View.GONE);
      headerView.bindAuthorWithPlaceholder(reply.getAuthor(), R.drawable.ic_hidden_profile,
          activity, new ImageHelper.RoundTransformation(), source);
    } else {
      lowRatingView.setVisibility(View.GONE);
      contentMask.setVisibility(View.VISIBLE);
      headerView.bindAuthor(reply.getAuthor(), activity, source);
    }
  }

  /**
   * The source is tagged with the reply id before it reaches the header. For example, source
   * "topic" and id 42 give "topic|rid:42".
   */
  public final void bind(final TopicReply reply, final Activity activity, String source) {
    this.reply = reply;

    bindAuthorHeader(reply, activity, source + "|rid:" + reply.getId());

    SpannableStringBuilder content = HtmlUtil.parseContent(reply.getContent(), activity, this.contentView);
    this.contentView.setText(content);
    this.contentView.setMovementMethod(HtmlUtil.movementMethod);

    // The LikeView gets its state from the reply before the listener is attached, so this call
    // does not trigger a request.
    this.likeView.setLikeState(reply.getLiked(), reply.getDisLiked());
    this.likeView.setOnLikeListener(new LikeView.OnLikeListener() {
      // The local reply and the count are updated from the LikeView's new state before the request
      // is sent, so the UI changes even if the request fails. The flag sent is the state the
      // LikeView hands over, the new one: 1 when the reply is now liked, 0 when it is not.
      public final void onLike(boolean previousLikeStat) {
        reply.updateLikeData(ReplyViewHolder.this.likeView.getLike(), ReplyViewHolder.this.likeView.getDisLike());
        ReplyViewHolder.this.bindLikeCount(reply, topicId, activity);
        if (ReplyViewHolder.this.likeViewStatusListener != null) {
          ReplyViewHolder.this.likeViewStatusListener.onLikeStatusChanged();
        }
        // The server result is ignored.
        ReplyViewHolder.this.groupService.likeReply(topicId, reply.getId(), previousLikeStat ? 1 : 0)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
          public final void call(Object result) {
          }
        }, new Action1() {
          public final void call(Object error) {
          }
        });
      }

      // Mirrors onLike. The flag is the new dislike state.
      public final void onDislike(boolean previousLikeStat) {
        reply.updateLikeData(ReplyViewHolder.this.likeView.getLike(), ReplyViewHolder.this.likeView.getDisLike());
        ReplyViewHolder.this.bindLikeCount(reply, topicId, activity);
        if (ReplyViewHolder.this.likeViewStatusListener != null) {
          ReplyViewHolder.this.likeViewStatusListener.onLikeStatusChanged();
        }
        // The server result is ignored.
        ReplyViewHolder.this.groupService.dislikeReply(topicId, reply.getId(), previousLikeStat ? 1 : 0)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
          public final void call(Object result) {
          }
        }, new Action1() {
          public final void call(Object error) {
          }
        });
      }
    });

    // The count is drawn once here; the like and dislike callbacks redraw it after each tap.
    bindLikeCount(reply, topicId, activity);
  }

  /**
   * Hides the count when it is zero or below. Otherwise it formats the count with the plural
   * resource; a count of 3 picks the quantity form for 3 and fills in 3.
   */
  protected void bindLikeCount(TopicReply reply, long topicId, Activity activity) {
    int count = reply.getLikesCnt();
    if (count <= 0) {
      this.likeCountView.setVisibility(View.GONE);
    } else {
      String result = activity.getResources()
          .getQuantityString(R.plurals.community_topic_likes, count, new Object[]{Integer.valueOf(count)});
      this.likeCountView.setVisibility(View.VISIBLE);
      this.likeCountView.setText(result);
    }
  }

  /**
   * Inflates R.menu.community_subreply again each time the menu opens.
   */
  void showPopupMenu(View anchor) {
    // Make sure the lazy dependencies are created.
    this.userInfo.get();
    this.accountMissingHandler.get();

    if (this.reply != null) {
      Context context = anchor.getContext();
      PopupMenu popup = new PopupMenu(context, anchor);
      popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
        public boolean onMenuItemClick(MenuItem item) {
          int id = item.getItemId();
          if (id == R.id.menu_community_report_subreply) {
            ReplyViewHolder.this.reportReply(reply);
            return true;
          } else if (id == R.id.menu_community_hide_subreply) {
            ReplyViewHolder.this.showHideDialog(reply);
            return true;
          } else {
            // Any other item is left unhandled by returning false.
            return false;
          }
        }
      });
      Author author = this.reply.getAuthor();
      // The user id is compared as a string with the author id, so "17" matches author id 17. A
      // null author counts as not mine, and both actions then stay visible.
      boolean isMine = author != null && Objects.equal(this.userInfo.get().getUserId(), String.valueOf(author.getId()));
      popup.inflate(R.menu.community_subreply);
      Menu menu = popup.getMenu();

      // Only the report and hide ids get their visibility set, and both are hidden on the user's
      // own reply. Other items in the resource keep their defaults.
      for (int i = 0; i < menu.size(); ++i) {
        MenuItem item = menu.getItem(i);
        int id = item.getItemId();
        if (id == R.id.menu_community_report_subreply) {
          item.setVisible(!isMine);
        } else if (id == R.id.menu_community_hide_subreply) {
          item.setVisible(!isMine);
        }
      }

      popup.show();
    }
  }

  /**
   * Opens the reason dialog only when topicId is non-zero and reply is non-null. The chosen reason
   * and any free text go to flagReply; reasonIndex is not used.
   */
  protected final void reportReply(final TopicReply reply) {
    if (topicId != 0 && reply != null) {
      (new ReportDialogHelper<>(reply, activity, R.string.community_report_reply_reason_title,
          R.array.community_report_comment_reason, R.string.community_input_report_reply_reason_title,
          new ReportDialogHelper.ReportActionInterface() {
            public final void onReport(Object item, String reason, int reasonIndex, String otherReason) {
              ReplyViewHolder.this.flagReply((TopicReply) item, reason, otherReason);
            }
          })).showReportOptions();
    }
  }

  /**
   * Sends the flag with RXUtils.applySchedulers and casts the success value to JsonResponse. An rc
   * of 0 shows a success toast and then the hide dialog. Any other rc shows the server message
   * only when that message is non-empty. Failures are handed to WebFailAction.
   */
  protected final void flagReply(final TopicReply reply, String reasonInt, String anotherReason) {
    long replyId = reply.getId();
    this.groupService.flagReply(this.topicId, replyId, reasonInt, anotherReason)
        .compose(RXUtils.applySchedulers()).subscribe(new Action1() {
      public final void call(Object result) {
        JsonResponse resp = (JsonResponse) result;
        // No toast or dialog is shown once the activity is no longer alive.
        if (SafeAsyncTask.isActivityAlive(activity)) {
          if (resp.getRc() == 0) {
            Toast.makeText(activity, R.string.community_report_success, Toast.LENGTH_SHORT).show();
            showHideDialog(reply);
          } else if (!TextUtils.isEmpty(resp.getMessage())) {
            Toast.makeText(activity, resp.getMessage(), Toast.LENGTH_SHORT).show();
          }
        }
      }
    }, new WebFailAction(this.activity, true));
  }

  /**
   * Cancel has no listener, so it only closes the dialog; OK hides the reply.
   */
  final void showHideDialog(final TopicReply reply) {
    (new AlertDialog.Builder(this.activity)).setMessage(R.string.community_hide_reply_tips)
        .setNegativeButton(R.string.normal_cancel, null)
        .setPositiveButton(R.string.normal_ok, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            ReplyViewHolder.this.hideReply(reply);
          }
        }).create().show();
  }

  /**
   * Stores the id as a string in the "replyIdBlacklist" set of GroupPrefs before telling the
   * listener. Without a listener, only the preference changes.
   */
  final void hideReply(final TopicReply reply) {
    this.groupPrefs.addToStringSet("replyIdBlacklist", String.valueOf(reply.getId()));
    if (this.replyRemovedListener != null) {
      this.replyRemovedListener.onReplyRemoved(this.itemView, reply);
    }
  }

  /**
   * Called after each like or dislike tap, once the reply data and the count have been updated.
   */
  public interface OnLikeViewStatusListener {
    void onLikeStatusChanged();
  }

  /**
   * Receives the row view and the reply that was hidden.
   */
  public interface OnReplyRemovedListener {
    void onReplyRemoved(View itemView, TopicReply reply);
  }
}
