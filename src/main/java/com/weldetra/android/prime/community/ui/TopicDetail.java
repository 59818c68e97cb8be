/*
 * Shows one community topic with its paged replies and lets the user like, bookmark, vote on,
 * share, reply to or report it. onResume fetches the topic with RxJava until one arrives, and
 * starts a first-page reply load unless one has already finished. Scrolling to the end then loads
 * later pages, keyed by the last reply's time. bindTopic redraws every header view from the shared
 * topic field and is called again after each local change: like, vote, or a new reply. Reply tasks
 * are cancelled in onPause, and the bookmark change flag goes back to the caller on exit.
 */
package com.weldetra.android.prime.community.ui;

import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import retrofit2.adapter.rxjava.HttpException;
import java.io.IOException;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.ShareActionProvider;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.prime.base.SafeAsyncTask;
import com.weldetra.android.prime.base.SafeLoadingAsyncTask;
import com.weldetra.android.prime.community.adapter.IdentifiableListAdapter;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.PollOption;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.JsonResponse;
import com.weldetra.android.prime.community.rest.RepliesResponse;
import com.weldetra.android.prime.community.rest.TopicResponse;
import com.weldetra.android.prime.community.ui.profile.UserProfile;
import com.weldetra.android.prime.ui.widget.UrlSummaryCard;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.prime.utils.HtmlUtil;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.weldetra.android.prime.utils.ViewUtil;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * The activity is its own scroll listener for paging, its own reply-deletion listener for comment
 * rows and its own vote listener for the poll view.
 */
public class TopicDetail extends BaseInjectionActivity
    implements AbsListView.OnScrollListener, CommentViewHolder.OnReplyDeletedListener,
    VotesView$OnVoteListener {

  @Inject GroupService groupService;
  @Inject UserInfo userInfo;
  @Inject CommunityLog communityLog;
  @Inject CommentViewHolder.Factory viewHolderFactory;

  /**
   * Read from the "keyTopicId" extra; 0 is treated as missing and closes the activity.
   */
  long topicId;
  /**
   * Null until getTopic succeeds while the activity is resumed, so handlers that can run earlier
   * check it first.
   */
  Topic topic;
  TopicDetail.TopicReplyAdapter replyAdapter;
  private ShareActionProvider shareProvider;
  /**
   * onScroll will not page while this is null, so no page can load before the first-page load has
   * been created.
   */
  private LoadRepliesTask loadRepliesTask;
  /**
   * Package-private so that LoadRepliesTask can cancel it before replacing the list.
   */
  LoadMoreRepliesTask loadMoreRepliesTask;
  /**
   * Held only so onPause can cancel an in-flight vote.
   */
  private VoteOptionTask voteTask;

  TextView titleView;
  TextView contentView;
  VotesView votesView;
  TextView statisticsView;
  TextView authorDateView;
  View likeContainer;
  TextView likeText;
  View loadingMoreView;
  View loadingView;
  UrlSummaryCard summaryCard;
  View menuButton;

  // set to true if modify this topic's content
  private boolean modified = false;

  // no more replies available
  boolean noMoreReplies = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.community_topic_detail);

    // The header and footer are added before setAdapter is called below, and they are counted in
    // the item totals onScroll receives.
    final ListView replyList = (ListView) findViewById(R.id.reply_list);
    LayoutInflater inflater = LayoutInflater.from(this);
    replyList.addHeaderView(inflater.inflate(R.layout.community_topic_infor, null, false));
    replyList.addFooterView(inflater.inflate(R.layout.community_load_more, null));

    titleView = (TextView) findViewById(R.id.topic_title);
    contentView = (TextView) findViewById(R.id.topic_content);
    votesView = (VotesView) findViewById(R.id.votes_view);
    statisticsView = (TextView) findViewById(R.id.topic_statistics);
    authorDateView = (TextView) findViewById(R.id.topic_author_date);
    likeContainer = findViewById(R.id.topic_like_container);
    likeText = (TextView) findViewById(R.id.topic_like_text);
    loadingMoreView = findViewById(R.id.loading_more);
    loadingView = findViewById(R.id.loading_view);
    summaryCard = (UrlSummaryCard) findViewById(R.id.url_summary_card);

    // The loading view stays visible until a topic is received in onResume.
    ViewUtil.setupLoadingView(loadingView);

    findViewById(R.id.add_reply_btn)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // This reads topic.getTitle(), so a tap before getTopic has returned does nothing.
            // Request code 705 is handled in onActivityResult, where it reloads
            // replies and bumps the reply count.
            if (topic == null) {
              return;
            }
            startActivityForResult(ReplyCreator.createIntent(TopicDetail.this, topicId,
                topic.getTitle()), 705);
          }
        });

    // The like is applied locally and redrawn before the request is sent as 1 or 0; both callbacks
    // are empty, so the screen keeps the local toggle whatever the server answers.
    findViewById(R.id.topic_like_container).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        topic.toggleLiked();
        bindTopic(false);
        groupService.likeTopic(topicId, topic.isLiked() ? 1 : 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<JsonResponse>() {
          @Override
          public void call(JsonResponse o) {
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable retrofitError) {
          }
        });
      }
    });

    menuButton = findViewById(R.id.topic_menu);

    ActionBar actionBar = getSupportActionBar();
    actionBar.show();
    actionBar.setDisplayHomeAsUpEnabled(true);

    // When the extra is absent the default 0 ends the activity, and the adapter and scroll
    // listener are never set, leaving replyAdapter null.
    topicId = getIntent().getLongExtra("keyTopicId", 0L);
    if (topicId == 0L) {
      finish();
    } else {
      replyAdapter = new TopicDetail.TopicReplyAdapter(this, topicId);
      replyList.setAdapter(replyAdapter);
      replyList.setOnScrollListener(this);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 700 only reloads the replies; 705 also bumps the count locally, so the statistics line
    // updates without refetching the topic.
    if (requestCode == 700) {
      if (resultCode == RESULT_OK) {
        // reload the reply list
        loadReplies();
      }
    } else if (requestCode == 705) {
      if (resultCode == RESULT_OK) {
        loadReplies();
        if (topic != null) {
          topic.increaseReplyCnt();
          bindTopic(false);
        }
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Once a topic is stored, later resumes skip this fetch and reuse it.
    if (topic == null) {
      groupService.getTopic(topicId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<TopicResponse>() {
        @Override
        public void call(TopicResponse topicResp) {
          // A nonzero rc is ignored: the loading view stays up and topic stays null, so the next
          // resume tries again.
          if (topicResp.getRc() == 0) {
            // The callback can arrive after the activity has gone to the background. Views are
            // touched and topic is assigned only while isActive is set, so a later resume refetches.
            if (TopicDetail.this.resumed) {
              topic = topicResp.getTopic();
              loadingView.setVisibility(View.GONE);
              if (topic != null) {
                invalidateOptionsMenu();
                bindTopic(false);
                communityLog.logReplyView(topicId, topic.getGroupId(), topic.getCateId());
              }
            }
          }
        }

      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable retrofitError) {
          // Only a 404 closes the screen; other failures are dropped silently and the loading view
          // remains.
          if (retrofitError instanceof HttpException
              && ((HttpException) retrofitError).code() == 404) {
            TopicDetail.this.showToast(R.string.community_topic_not_exist, Toast.LENGTH_SHORT);
            TopicDetail.this.finish();
          }
        }
      });
    }
    // onPause cancels a running load, so isCancelled is true here and the load restarts; a load
    // that finished is neither null nor cancelled and is not repeated.
    if (loadRepliesTask == null  // loadRepliesTask == null
        || loadRepliesTask.isCancelled()) {  // loadRepliesTask has been cancelled
      loadReplies();
    }
  }

  @Override
  public void onBackPressed() {
    exitWithResult();
  }

  private void exitWithResult() {
    // Without a change this finishes without setResult, so the caller only sees RESULT_OK when a
    // bookmark was toggled.
    if (!modified) {
      finish();
    } else {
      Intent intent = new Intent();
      intent.putExtra("isModified", modified);
      setResult(RESULT_OK, intent);
      finish();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Reply tasks are cancelled only while running, but the vote task is cancelled whatever its
    // state and then dropped.
    if (loadRepliesTask != null && loadRepliesTask.getStatus() == AsyncTask.Status.RUNNING) {
      loadRepliesTask.cancel(true);
    }
    if (loadMoreRepliesTask != null && loadMoreRepliesTask.getStatus() == AsyncTask.Status.RUNNING) {
      loadMoreRepliesTask.cancel(true);
    }
    if (voteTask != null) {
      voteTask.cancel(true);
      voteTask = null;
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.community_topic, menu);
    MenuItem shareItem = menu.findItem(R.id.menu_item_share);
    // A new share provider is made each time the menu is built; bindTopic fills in its intent only
    // if one exists by then.
    shareProvider = new ShareActionProvider(this);
    MenuItemCompat.setActionProvider(shareItem, shareProvider);
    setBookmarkIcon(menu.findItem(R.id.menu_item_add_bookmark), topic != null && topic.isBookmarked());
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    MenuItem bookmarkItem = menu.findItem(R.id.menu_item_add_bookmark);
    // The bookmark item is hidden until a topic has loaded, so its handler below can call topic
    // methods.
    bookmarkItem.setVisible(topic != null);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    boolean result = false;
    if (id == android.R.id.home) {
      exitWithResult();
      result = true;
    } else if (id == R.id.menu_item_add_bookmark) {
      // Bookmarking is toggled and shown locally before the request; modified is set on every
      // toggle, even one that undoes an earlier toggle.
      topic.toggleBookmarked();
      setBookmarkIcon(item, topic.isBookmarked());
      modified = true;
      groupService.bookmark(topicId, topic.isBookmarked() ? 1 : 0)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<JsonResponse>() {
        @Override
        public void call(JsonResponse o) {
          // This reads the topic's state when the response arrives, so a second toggle made before
          // then changes whether the toast shows.
          if (topic.isBookmarked()) {
            TopicDetail.this.showToast(R.string.community_bookmark_added, Toast.LENGTH_SHORT);
          }
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable retrofitError) {

        }
      });
      result = true;
    } else {
      result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  @Override
  public final void onReplyDeleted(TopicReply reply) {
    // Rows are removed only while the activity is alive and the adapter exists, since the adapter
    // is not created when the topic id was missing.
    if (SafeAsyncTask.isActivityAlive(this) && replyAdapter != null) {
      replyAdapter.remove(reply);
    }
  }

  private static void setBookmarkIcon(MenuItem menuItem, boolean booked) {
    if (booked) {
      menuItem.setIcon(R.drawable.ic_bookmarked);
    } else {
      menuItem.setIcon(R.drawable.ic_bookmark);
    }
  }

  /**
   * Requires topic to be non-null. boteChange is passed only to the votes view, and is true only
   * after a vote succeeds.
   */
  final void bindTopic(boolean boteChange) {
    Preconditions.checkNotNull(getSupportActionBar()).setTitle(topic.getTitle());
    invalidateOptionsMenu();

    Resources res = getResources();

    titleView.setText(topic.getTitle());
    SpannableStringBuilder htmlContent;
    String content = topic.getContent();
    // Empty content gives an empty builder, so a poll topic with no body shows just the hint,
    // without the blank-line separator.
    if (TextUtils.isEmpty(content)) {
      htmlContent = new SpannableStringBuilder("");
    } else {
      htmlContent = HtmlUtil.fromHtml(content, this, contentView);
    }
    if (topic.isPoll()) {
      if (htmlContent.length() != 0) {
        htmlContent.append("\n\n");
      }
      // The hint is styled from the position before it to the end. For example, with content "Hi"
      // plus "\n\n", length is 4 and the span covers only the hint, from index 4.
      int length = htmlContent.length();
      ResourceUtil resUtil = new ResourceUtil(this);
      String clickHint = getString(topic.isVoted()? R.string.voted_tip : R.string.vote_tip);
      htmlContent.append(clickHint);
      TextAppearanceSpan span = new TextAppearanceSpan(null, 0,
          resUtil.dpToPx(14),
          ColorStateList.valueOf(res.getColor(R.color.community_grey)),
          null);
      htmlContent.setSpan(span, length, htmlContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    } else if (topic.isUrl()) {
      summaryCard.bind(topic.getContent(), topic.getUrlTitle(), topic.getUrlAbstract(),
          topic.getThumbnail());
      summaryCard.setVisibility(View.VISIBLE);
      contentView.setVisibility(View.GONE);
    }

    contentView.setText(htmlContent);
    contentView.setMovementMethod(HtmlUtil.MOVEMENT_METHOD);

    votesView.bindTopic(topic, this, boteChange);

    // Each count over zero adds its plural phrase, with " · " placed only between phrases. For
    // example, likes 3, replies 0, views 10 and votes 0 give the likes phrase, the separator, then
    // the views phrase.
    int like = topic.getLikeCnt();
    int replies = topic.getReplyCnt();
    int views = topic.getViews();
    int votes = topic.getTotalVoteCount();
    StringBuilder statBuilder = new StringBuilder();
    if (like > 0) {
      statBuilder.append(res.getQuantityString(R.plurals.community_topic_likes,
          topic.getLikeCnt(),
          topic.getLikeCnt()));
    }
    if (replies > 0) {
      if (statBuilder.length() > 0) {
        statBuilder.append(" · ");
      }
      statBuilder.append(res.getQuantityString(R.plurals.community_topic_reviews,
          topic.getReplyCnt(),
          topic.getReplyCnt()));
    }
    if (views > 0) {
      if (statBuilder.length() > 0) {
        statBuilder.append(" · ");
      }
      statBuilder.append(res.getQuantityString(R.plurals.community_topic_views,
          topic.getViews(),
          topic.getViews()));
    }
    if (votes > 0) {
      if (statBuilder.length() > 0) {
        statBuilder.append(" · ");
      }
      statBuilder.append(res.getQuantityString(R.plurals.community_topic_votes,
          votes,
          votes));
    }
    statisticsView.setText(statBuilder.toString());

    // The same format is rendered twice: once with the real name and once with a capture group in
    // the name's place. Matching the second as a regex against the first gives the name's
    // character range, which is then made a clickable link to the profile.
    if (!topic.isAnonymous() && topic.getAuthor() != null) {
      String firstName = topic.getAuthor().getFirstName();
      String originalTxt = getString(R.string.community_topic_auth_date,
          firstName, topic.getTimeCreated());

      String regexWithAuthor = getString(R.string.community_topic_auth_date,
          "([\\s\\S]+)", topic.getTimeCreated());

      Pattern pattern = Pattern.compile(regexWithAuthor);
      Matcher matcher = pattern.matcher(originalTxt);

      // If the pattern does not match, authorDateView is left unchanged for this topic.
      if (matcher.find()) {
        int start = matcher.start(1);
        int end = matcher.end(1);
        SpannableStringBuilder ssb = new SpannableStringBuilder(originalTxt);
        ssb.setSpan(new ClickableSpan() {
          @Override
          public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
          }

          @Override
          public void onClick(View widget) {
            UserProfile.start(TopicDetail.this, topic.getAuthor());
          }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        authorDateView.setText(ssb);
        authorDateView.setMovementMethod(HtmlUtil.MOVEMENT_METHOD);
      }
    } else {
      authorDateView.setText(topic.getTimeCreated());
    }

    likeContainer.setSelected(topic.isLiked());
    likeText.setText( topic.isLiked()
        ? R.string.community_topic_liked_state : R.string.community_topic_like_state);

    // The shared text uses the topic's plain text, and the subject is its title.
    if (shareProvider != null) {
      Intent shareIntent = new Intent();
      shareIntent.setAction(Intent.ACTION_SEND);
      shareIntent.setType("text/plain");
      shareIntent.putExtra(Intent.EXTRA_SUBJECT, topic.getTitle());
      String shareText = getString(R.string.community_share_text, topic.getPureText());
      shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
      shareProvider.setShareIntent(shareIntent);
      shareProvider.setOnShareTargetSelectedListener(new ShareActionProvider.OnShareTargetSelectedListener() {
        @Override
        public boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
          ComponentName comp = intent.getComponent();
          String shareTo = null;
          if (comp != null) {
            shareTo = comp.getPackageName();
          }
          // The target app's package name is logged, or null when the chosen intent has no
          // component.
          communityLog.logReplyExit(topicId, topic.getGroupId(), shareTo);
          return false;
        }
      });
    }

    // show menu button when topic is not belongs to current user
    boolean isMine = topic != null && topic.getAuthor() != null &&
        Objects.equal(userInfo.getUserId(), String.valueOf(topic.getAuthor().getId()));
    menuButton.setVisibility(isMine ? View.GONE : View.VISIBLE);
    // A new listener is set on every bind, and the report dialog checks topic again when an item
    // is picked.
    menuButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        final Context context = v.getContext();
        PopupMenu popupMenu = new PopupMenu(context, v);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
          @Override public boolean onMenuItemClick(final MenuItem item) {
            if (item.getItemId() == R.id.menu_item_report_post) {
              if (topic != null) {
                final String[] reasons = getResources()
                    .getStringArray(R.array.community_report_reason);
                new AlertDialog.Builder(TopicDetail.this)
                    .setTitle(R.string.community_report_topic_reason_title)
                    .setItems(reasons, new TopicDetail.ReportReasonListener(reasons))
                    .create()
                    .show();
              }
              return true;
            }
            return false;
          }
        });
        popupMenu.inflate(R.menu.community_report_topic);
        popupMenu.show();
      }
    });
  }

  @Override
  public final void onVote(final PollOption referencedOption) {
    // Each vote replaces voteTask. On a response the vote is applied to the local topic and
    // redrawn with boteChange true; a null response, from an IO or Retrofit failure, shows the
    // network error toast instead.
    voteTask = new VoteOptionTask(this, groupService, topic, referencedOption) {
      @Override
      protected void onSafePostExecute(Object result) {
        JsonResponse jsonResponse = (JsonResponse) result;
        super.onSafePostExecute(jsonResponse);
        if (jsonResponse != null) {
          // update local vote info same as server side
          topic.vote(referencedOption);
          bindTopic(true);
          TopicDetail.this.showToast(R.string.vote_success_toast, Toast.LENGTH_SHORT);
        } else {
          TopicDetail.this.showToast(R.string.common_network_error, Toast.LENGTH_SHORT);
        }
      }
    };
    voteTask.execute();
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {

  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    // The load fires when the last row, counting header and footer, is visible. For example, first
    // 5 plus visible 7 equals total 12 triggers a load, but only if more replies may exist and
    // neither load is running.
    if (firstVisibleItem + visibleItemCount == totalItemCount
        && totalItemCount > 0  // not empty list
        && !noMoreReplies // there are more replies
        && loadRepliesTask != null  // loadRepliesTask has been created
        && loadRepliesTask.getStatus() != AsyncTask.Status.RUNNING  // not loading head replies
        && (loadMoreRepliesTask == null
        || loadMoreRepliesTask.getStatus() != AsyncTask.Status.RUNNING)) {  // not loading more replies
      loadMoreRepliesTask = new LoadMoreRepliesTask(this);
      loadMoreRepliesTask.execute();
    }
  }

  private void loadReplies() {
    // A running first-page load is cancelled so that only the newest load replaces the list.
    if (loadRepliesTask != null && loadRepliesTask.getStatus() == AsyncTask.Status.RUNNING) {
      loadRepliesTask.cancel(true);
    }
    loadRepliesTask = new LoadRepliesTask(this);
    loadRepliesTask.execute();
  }

  /**
   * Only the topic id goes into the intent; the topic itself is fetched again on resume.
   */
  public static Intent createIntent(Context context, Topic topic) {
    return createIntent(context, topic.getId());
  }

  public static Intent createIntent(Context context, long topicId) {
    Intent intent = new Intent(context, TopicDetail.class);
    intent.putExtra("keyTopicId", topicId);
    return intent;
  }

  /**
   * Inner, non-static class, because rows are given the enclosing activity as their listeners and
   * use its injected view holder factory.
   */
  class TopicReplyAdapter extends IdentifiableListAdapter<TopicReply> {

    private final Activity activity;
    private final long topicId;

    TopicReplyAdapter(Activity activity, long topicId) {
      super(activity, R.layout.community_reply_item);
      this.activity = activity;
      this.topicId = topicId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      View view = super.getView(position, convertView, parent);
      CommentViewHolder viewHolder;
      // A reused view keeps its holder in the tag; a newly inflated view gets a new holder from
      // the factory, which is stored as its tag.
      if (view == convertView) {
        viewHolder = (CommentViewHolder) view.getTag();
      } else {
        viewHolder = viewHolderFactory.create(topicId, TopicDetail.this, view, TopicDetail.this);
        view.setTag(viewHolder);
      }
      TopicReply comment = getItem(position);
      viewHolder.reply = comment;
      viewHolder.bindReply(comment, activity);
      Resources res = activity.getResources();

      int subReplyCnt = comment.getSubReplyCnt();
      boolean hasSubReplies = subReplyCnt > 0;
      // Recycled rows are reset every time, so sub-reply views from an earlier reply do not stay
      // visible.
      for (View replyView : viewHolder.subReplyViews) {
        replyView.setVisibility(hasSubReplies ? View.VISIBLE: View.GONE);
      }
      viewHolder.bindCounts(comment, topicId, subReplyCnt, comment.getLikesCnt(), res, activity);
      if (hasSubReplies) {
        List<TopicReply> subs = comment.getSubReplies();
        // A positive count with a null list still binds the counts, and leaves an empty sub-reply
        // text.
        subs = subs == null ? new ArrayList<TopicReply>() : subs;
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (int i = 0; i < subs.size(); i ++) {
          if (i > 0) {
            sb.append("\n");
          }
          TopicReply subComment = subs.get(i);
          boolean hasAuthor = subComment.getAuthor() != null;
          String author = hasAuthor ? subComment.getAuthor().getFirstName() : "";
          String subBody = subComment.getContent();
          // Each sub-reply becomes "author body" on its own line, with the span over the author
          // only. For example, "Al ok" spans 0 to 2, then after "\n" the next line starts at 6.
          int start = sb.length();
          sb.append(author).append(" ").append(subBody);
          sb.setSpan(new CommentViewHolder.SubReplyAuthorSpan(viewHolder, hasAuthor, activity,
                  subComment, res), start, start + author.length(),
              Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        viewHolder.subRepliesView.setText(sb);
        viewHolder.subRepliesView.setMovementMethod(HtmlUtil.MOVEMENT_METHOD);
      }

      // bind click action
      viewHolder.replyButton.setOnClickListener(new CommentViewHolder.ReplyClickListener(
          viewHolder, activity, topicId, comment));


      // The like state is set again on each bind, because recycled rows keep the last reply's
      // selection.
      viewHolder.likeButton.setSelected(comment.isLiked());
      viewHolder.likeText.setText(comment.isLiked()
          ? R.string.community_topic_liked_state : R.string.community_topic_like_state);
      viewHolder.likeButton.setOnClickListener(new CommentViewHolder.LikeClickListener(
          viewHolder, comment, topicId, res, activity));

      return view;
    }
  }

  /**
   * Static, holding the activity explicitly; the SafeAsyncTask base is given the activity so it
   * can decide when the post-execute step runs.
   */
  private static class LoadRepliesTask extends SafeAsyncTask<Void, Void, TopicReply[]> {

    final TopicDetail detail;

    public LoadRepliesTask(TopicDetail detail) {
      super(detail);
      this.detail = detail;
    }

    @Override
    protected TopicReply[] doInBackground(Void... params) {
      return fetchReplies();
    }

    @Override
    protected void onSafePostExecute(TopicReply[] replies) {
      // A null result, from a failure or a nonzero rc, leaves the list as it is. An empty page
      // sets noMoreReplies, and a non-empty one replaces the list and clears it.
      if (replies != null) {
        detail.noMoreReplies = replies.length == 0;
        detail.replyAdapter.replaceItems(Lists.newArrayList(replies));
      }
    }

    @Override protected void onSafePreExecute() {
      super.onSafePreExecute();
      // A page still loading would otherwise be appended to the list this task is about to
      // replace.
      if (detail.loadMoreRepliesTask != null
          && detail.loadMoreRepliesTask.getStatus() == AsyncTask.Status.RUNNING) {
        detail.loadMoreRepliesTask.cancel(true);
      }
    }

    private TopicReply[] fetchReplies() {
      TopicReply[] rsps = null;
      try {
        // The first page: offset 0 and page index 0.
        RepliesResponse resp = detail.groupService.getTopicReplies(detail.topicId, 0L, 0)
            .execute().body();
        if (resp != null && resp.getRc() == 0) {
          rsps = resp.getReplies();
        }
      } catch (IOException | RetrofitError e) {
        Log.e("RetrofitError", e.toString());
      }
      return rsps;
    }
  }

  private static class LoadMoreRepliesTask extends SafeAsyncTask<Void, Void, TopicReply[]> {

    final TopicDetail detail;

    public LoadMoreRepliesTask(TopicDetail detail) {
      super(detail);
      this.detail = detail;
    }

    @Override
    protected TopicReply[] doInBackground(Void... params) {
      return fetchMoreReplies();
    }

    @Override
    protected void onSafePostExecute(TopicReply[] replies) {
      // The footer spinner is hidden on every outcome. A null result shows the network error
      // toast, and a page that adds no items stops further paging.
      detail.loadingMoreView.setVisibility(View.GONE);
      if (replies != null) {
        if (detail.replyAdapter.addNewItems(Lists.newArrayList(replies)) == 0) {
          detail.noMoreReplies = true;
        }
      } else {
        detail.showToast(R.string.common_network_error, Toast.LENGTH_SHORT);
      }
    }

    @Override
    protected void onSafePreExecute() {
      detail.loadingMoreView.setVisibility(View.VISIBLE);
    }

    private TopicReply[] fetchMoreReplies() {
      TopicReply[] rsps = null;
      TopicReply lastReply = detail.replyAdapter.getLastItem();
      // With no replies in the adapter there is no cursor, so null is returned and the network
      // error toast shows.
      if (lastReply == null) {
        return rsps;
      }
      try {
        // Later pages go by the last reply's time; the page index stays 0, as the time is the
        // cursor.
        RepliesResponse resp = detail.groupService.getTopicReplies(detail.topicId,
            lastReply.getTimeModifiedSec(), 0).execute().body();
        if (resp != null && resp.getRc() == 0) {
          rsps = resp.getReplies();
        }
      } catch (IOException | RetrofitError e) {
        Log.e("RetrofitError", e.toString());
      }
      return rsps;
    }
  }

  /**
   * Public and static so it can be built with any activity; it returns the vote response, or null
   * on an IO or Retrofit failure.
   */
  public static class VoteOptionTask extends SafeLoadingAsyncTask {
    private GroupService service;
    private final Topic topic;
    private final PollOption option;

    public VoteOptionTask(FragmentActivity activity,
        GroupService service, Topic topic, PollOption option) {
      super(activity);
      this.service = service;
      this.topic = topic;
      this.option = option;
    }

    @Override
    protected JsonResponse doInBackground(Object... params) {
      return requestVote();
    }

    private JsonResponse requestVote() {
      JsonResponse response;
      try {
        // The topic id and the option's index are sent; only the response body is kept.
        response = service.votePoll(topic.getId(), option.optionIndex).execute().body();
      } catch (IOException | RetrofitError e) {
        response = null;
      }
      return response;
    }
  }

  /**
   * which is the index of the tapped row in the dialog, so it selects the matching reason string
   * from the same array.
   */
  class ReportReasonListener implements DialogInterface.OnClickListener {
    final String[] reportReasonText;

    ReportReasonListener(String[] reportReasonText) {
      this.reportReasonText = reportReasonText;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
      if (topic != null) {
        groupService.flagTopic(topicId, reportReasonText[which], null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<JsonResponse>() {
          @Override public void call(JsonResponse jsonResponse) {
            // The toast is shown only while the activity is alive: the success string when rc is
            // 0, otherwise the server's message if it has one.
            if (SafeAsyncTask.isActivityAlive(TopicDetail.this)) {
              if (jsonResponse.getRc() == 0) {
                TopicDetail.this.showToast(R.string.community_report_success, Toast.LENGTH_SHORT);
              } else if (!TextUtils.isEmpty(jsonResponse.getMessage())) {
                TopicDetail.this.showToast(jsonResponse.getMessage(), Toast.LENGTH_SHORT);
              }
            }
          }

        }, new Action1<Throwable>() {
          @Override public void call(Throwable retrofitError) {
          }
        });
      }
      // The dialog is dismissed in every case, even when topic is null and nothing is sent.
      dialog.dismiss();
    }
  }
}
