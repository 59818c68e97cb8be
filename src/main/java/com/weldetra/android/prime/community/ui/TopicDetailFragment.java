/*
 * Shows one community topic and its replies. In onResume, the topic is fetched through the group
 * service whenever none is held. It is then bound into a list header (title, content, poll tip,
 * link card, author, stats line, like control and overflow menu), and the replies load after it.
 * Replies come from one of two AsyncTasks, picked by whether a reply or replier id is set, and
 * scrolling to the end of the list starts a third task that appends more. The topic field is the
 * shared state that most methods guard on: results from the reply, sticker-reply, premium and
 * follow-up screens come back through onActivityResult and either reload the replies or clear the
 * topic so the next onResume fetches it again.
 */
package com.weldetra.android.prime.community.ui;

import rx.functions.Action1;
import com.weldetra.android.swerve.Swerve;
import com.weldetra.android.swerve.Constants;
import com.weldetra.android.prime.community.rest.TopicResponse;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.SafeAsyncTask;
import com.weldetra.android.prime.community.adapter.SubReplyAdapter;
import com.weldetra.android.prime.community.adapter.TopicReplyAdapter;
import com.weldetra.android.prime.community.PollOption;
import com.weldetra.android.prime.community.bean.StickerInfo;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.prefs.GroupPrefs;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.GoogleAppIndexingService;
import com.weldetra.android.prime.community.ui.customizeview.LikeView;
import com.weldetra.android.prime.community.ui.customizeview.PremiumAuthorProfileView;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.android.prime.community.ui.utils.ReportDialogHelper;
import com.weldetra.android.prime.fab.FloatingActionButton;
import com.weldetra.android.prime.sticker.PackManager;
import com.weldetra.android.prime.sticker.PurchaseStrategy;
import com.weldetra.android.prime.sticker.StickerWrapperView;
import com.weldetra.android.prime.ui.widget.UrlSummaryCard;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.prime.utils.HtmlUtil;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.weldetra.android.prime.utils.ViewUtil;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.base.FragmentLifeCycleEvent;
import com.weldetra.android.trion.rx.WebFailAction;
import com.weldetra.android.trion.utils.RXUtils;
import com.weldetra.log.Blaster;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import dagger.Lazy;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Observable;

/**
 * Serves as its list's scroll listener and receives the reply adapter's age-filter and removal
 * callbacks and the votes view's vote callback; the listeners are wired in onViewCreated and
 * bindTopic.
 */
public class TopicDetailFragment extends BaseFragment
        implements AbsListView.OnScrollListener, SubReplyAdapter.OnReplyAgeFilteredListener,
        ReplyViewHolder.OnReplyRemovedListener, VotesView$OnVoteListener {

    /**
     * Set in onAttach and nulled in onDetach, so callbacks that can arrive late check it with
     * isActivityAlive or a null test before touching the UI.
     */
    BaseActivity activity;
    Context context;
    /**
     * The handler object is built only on the first get(), which the bookmark and reply actions
     * call before they do anything else.
     */
    @Inject Lazy<AccountMissingHandler> accountMissingHandler;
    @Inject PackManager packManager;
    @Inject UserInfo userInfo;
    @Inject GroupService groupService;
    @Inject GroupPrefs groupPrefs;
    @Inject GoogleAppIndexingService appIndexingService;

    // Intent args
    long topicId;
    /**
     * The linked reply target: when either id is above zero, the fragment loads the linked
     * comments instead of the full reply list, and when both are zero it loads the plain list.
     */
    volatile long replyId;
    volatile long replierId;
    /**
     * These source fields and lastPage are written to the saved state and restored from it in
     * onCreate.
     */
    int sourceType;
    PageInfo sourcePageInfo;
    String widgetSource;
    String lastPage;

    int pageIndex = 0;

    private ListView replyList;
    FloatingActionButton addReplyButton;
    private StickerWrapperView stickerHolder;
    View topicMenu;
    /**
     * Null until the topic fetch succeeds, and null again after certain results in
     * onActivityResult, which makes onResume fetch it anew; most actions return early while it is
     * null.
     */
    Topic topic;
    TextView titleView;
    TextView dateView;
    TextView contentView;
    PremiumAuthorProfileView authorProfile;
    View premiumContainer;
    View goPremiumButton;
    VotesView votesView;
    TextView statisticsView;
    View loadingMoreView;
    View loadingMoreSpace;
    LikeView likeView;
    UrlSummaryCard urlSummaryCard;
    View ageFilterTip;
    View showEntireCommentContainer;
    View loadingView;
    /**
     * Chooses which of the two strings built by updateStatsLine is shown: true gives a plain,
     * disabled line, false gives a styled one that can be tapped.
     */
    boolean statsAsPlainText = true;
    TopicReplyAdapter replyAdapter;
    /**
     * Once true, onScroll starts no further load-more task.
     */
    boolean endReached = false;
    /**
     * Reset to zero before the show-entire-comment reload of the full list.
     */
    long lastUpdateTime = 0;

    /**
     * At most one task of each kind is meant to run: starting a new one cancels a running one, and
     * onPause cancels all of them.
     */
    TopicDetailFragment$LoadLinkCommentTask loadLinkCommentTask;
    private TopicDetailFragment$LoadRepliesTask loadRepliesTask;
    TopicDetailFragment$LoadMoreRepliesTask loadMoreRepliesTask;
    private TopicDetailFragment$VoteOptionTask voteOptionTask;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        activity = (BaseActivity) context;
    }

    @Override
    public final void onDetach() {
        // Cleared before the superclass call so that later callbacks see the fragment as detached.
        activity = null;
        super.onDetach();
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before appIndexingService is used at the end of this method.
        CommunityComponentGetter.getComponent(this).inject(this);
        groupPrefs = new GroupPrefs(activity);

        Bundle args = getArguments();
        topicId = args.getLong("keyTopicId", 0);
        // finish() does not return from this method; the rest of the setup still runs with id 0,
        // and the activity closes afterwards.
        if (topicId == 0) {
            activity.finish();
        }
        setHasOptionsMenu(true);
        // Restore the saved state
        if (savedInstanceState != null) {
            replyId = savedInstanceState.getLong("keyReplyId");
            replierId = savedInstanceState.getLong("keyReplierId");
            sourcePageInfo = savedInstanceState.getParcelable("keySourcePageInfo");
            sourceType = savedInstanceState.getInt("keySourceType");
            lastPage = savedInstanceState.getString("keyLastPage");

        } else {
            replyId = args.getLong("keyReplyId", 0);
            replierId = args.getLong("keyReplierId", 0);
            sourcePageInfo = args.getParcelable("keySourcePageInfo");
            sourceType = args.getInt("keySourceType", 0);
            lastPage = args.getString("keyLastPage");
        }
        widgetSource = args.getString("keyWidgetSource");
        // Pairs with connect in onStart and with endTopicIndexing and disconnect in onStop.
        appIndexingService.startIndexing(activity);
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.community_topic_detail, container, false);
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        replyList = ((ListView) view.findViewById(R.id.reply_list));
        loadingView = view.findViewById(R.id.loading_view);
        premiumContainer = view.findViewById(R.id.go_premium_container);
        goPremiumButton = premiumContainer.findViewById(R.id.go_premium_button);
        TextView premiumText = (TextView) premiumContainer.findViewById(R.id.go_premium_text);
        addReplyButton = (FloatingActionButton) view.findViewById(R.id.add_reply_btn);
        FloatingActionButton addStickerReplyButton = (FloatingActionButton) view.findViewById(R.id.add_sticker_relpy_btn);

        // Header
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent because addHeaderView attaches it to the list further down.
        View header = inflater.inflate(R.layout.community_topic_infor, null, false);
        titleView = ((TextView) header.findViewById(R.id.topic_title));
        dateView = ((TextView) header.findViewById(R.id.topic_date));
        contentView = (TextView) header.findViewById(R.id.topic_content);
        authorProfile = (PremiumAuthorProfileView) header.findViewById(R.id.premium_author_profile_card);
        votesView = (VotesView) header.findViewById(R.id.votes_view);
        statisticsView = (TextView) header.findViewById(R.id.topic_statistics);
        showEntireCommentContainer = header.findViewById(R.id.show_entire_comment_container);
        ageFilterTip = header.findViewById(R.id.age_filter_tip);
        View showEntireCommentView = header.findViewById(R.id.show_entire_comment);
        urlSummaryCard = (UrlSummaryCard) header.findViewById(R.id.url_summary_card);
        topicMenu = header.findViewById(R.id.topic_menu);
        stickerHolder = (StickerWrapperView) header.findViewById(R.id.sticker_holder);
        // Drops the linked-reply target and the update time, then reloads the full reply list in
        // place of the linked comments.
        showEntireCommentView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                clearReplyTarget();
                resetLastUpdateTime();
                loadReplies();
            }
        });

        likeView = (LikeView) header.findViewById(R.id.topic_like_view);
        likeView.setOnLikeListener(new LikeView.OnLikeListener() {
            @Override public void onLike(boolean like) {
                onLikeStateChanged();
                // Sends 1 for like and 0 for unlike. A failure is reported through WebFailAction,
                // and nothing here rolls back the local state already applied.
                groupService.likeTopic(topicId, like ? 1 : 0)
                        .compose(RXUtils.applySchedulers())
                        .subscribe(response -> { }, new WebFailAction(activity, true));
            }

            // A dislike only changes local state; no server call is made here.
            @Override public void onDislike(boolean dislike) {
                onLikeStateChanged();
            }

            private void onLikeStateChanged() {
                if (topic == null) {
                    return;
                }
                // The topic takes the like view's current flags first, then the view is set back
                // from the topic, so both agree before the stats line is counted again.
                topic.updateLikeData(likeView.getLike(), likeView.getDisLike());
                likeView.setLikeState(topic.getLiked(), topic.getDisLiked());
                updateStatsLine();
            }
        });

        // The header is added before setAdapter, which ListView requires on older Android
        // releases.
        replyList.addHeaderView(header);

        View loadMoreFooter = LayoutInflater.from(activity).inflate(R.layout.community_load_more,
                replyList, false);
        loadingMoreView = loadMoreFooter.findViewById(R.id.loading_more);
        loadingMoreSpace = loadMoreFooter.findViewById(R.id.loading_more_space);
        loadingMoreSpace.setVisibility(View.VISIBLE);
        // The footer holds the loading-more indicator and a spacer, which starts out visible.
        replyList.addFooterView(loadMoreFooter);

        ViewUtil.blockClickThrough(premiumContainer);
        premiumText.setText(Html.fromHtml(getString(R.string.community_topic_get_premium_desc)));
        premiumText.setMovementMethod(HtmlUtil.MOVEMENT_METHOD);
        goPremiumButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Request code 707 comes back to onActivityResult, where a successful result
                // clears the topic so it is fetched again.
                startActivityForResult(Swerve.createFeatureIntent(
                                activity,
                                Constants.FeatureTag.CONTENT,
                                "forum topic"),
                        707);
            }
        });
        ViewUtil.blockClickThrough(loadingView);
        addReplyButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                addReply();
            }
        });
        addStickerReplyButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                addStickerReply();
            }
        });

        replyAdapter = new TopicReplyAdapter(activity, topicId, this, this);
        replyList.setAdapter(replyAdapter);
        // The fragment is the list's scroll listener, and onScroll uses this to start loading more
        // replies.
        replyList.setOnScrollListener(this);

        // Handle taps on the header sticker go to a purchase strategy tagged with this screen as
        // its source.
        PurchaseStrategy packDetailHandleStrategy = new PurchaseStrategy(stickerHolder);
        packDetailHandleStrategy.setSource("topic detail");
        stickerHolder.setHandleStrategy(packDetailHandleStrategy);
        // The purchase strategy handles the handle's clicks itself; the holder's other events
        // need nothing here.
        stickerHolder.setCallback(new StickerWrapperView.StickerWarpperCallback() {
            @Override public void onHandleClicked() {
            }

            @Override public void onStickerLoaded() {
            }

            @Override public void onStickerReset() {
            }

            @Override public void onClick(StickerInfo sticker) {
            }
        });
    }

    @Override public final void onStart() {
        super.onStart();
        // Connected here and disconnected in onStop, so indexing calls happen only while the
        // fragment is started.
        appIndexingService.connect();
    }


    @Override public final void onResume() {
        super.onResume();
        // True on the first resume and after any result that cleared the topic; otherwise the held
        // topic is reused.
        if (topic == null) {
            // Bound until PAUSE, so a response that arrives after pausing is dropped; the topic is
            // then still null and the next onResume retries the fetch.
            Observable backend = groupService.getTopic(topicId)
                    .compose(bindUntilEvent(FragmentLifeCycleEvent.PAUSE))
                    .compose(RXUtils.applySchedulers());
            backend.subscribe(new Action1<TopicResponse>() {
                @Override public void call(TopicResponse response) {
                    // Only a reply with rc 0 carries the topic; another rc leaves the loading view.
                    if (response.getRc() != 0) {
                        return;
                    }
                    Topic data = response.getTopic();
                    // Assigned before onTopicLoaded so that bindTopic and the options menu see the
                    // new topic.
                    topic = data;
                    onTopicLoaded(data);
                    loadComments();
                }
            }, new WebFailAction(activity, false));
        } else {
            // loadComments starts a load only if none has run or the last one was cancelled (as
            // onPause does), so resuming after a finished load keeps the list shown.
            loadComments();
        }
    }

    @Override public final void onPause() {
        super.onPause();
        // cancel(true) may interrupt the worker thread; the cancelled state is what lets
        // loadComments start the load again on resume.
        if (loadLinkCommentTask != null
                && loadLinkCommentTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadLinkCommentTask.cancel(true);
        }

        if (loadRepliesTask != null
                && loadRepliesTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadRepliesTask.cancel(true);
        }

        if (loadMoreRepliesTask != null
                && loadMoreRepliesTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadMoreRepliesTask.cancel(true);
        }

        // The vote task is cancelled whatever its status and then dropped.
        if (voteOptionTask != null) {
            voteOptionTask.cancel(true);
            voteOptionTask = null;
        }
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult runs before onResume, so clearing the topic here makes the coming
        // onResume fetch the topic again.
        if (requestCode == 707 && resultCode == Activity.RESULT_OK) {
            topic = null; // reload
        } else if ((requestCode == 705 || requestCode == 708)
                && resultCode == Activity.RESULT_OK) {
            replyId = 0;
            replierId = Long.parseLong(userInfo.getUserId());
            sourceType = 1;
            sourcePageInfo = new PageInfo(15, null);
            loadLinkComments();
            if (topic != null) {
                topic.increaseReplyCnt();
                bindTopic(false);
            }
        } else if (requestCode == 713 && resultCode == Activity.RESULT_OK) {
            // Handled the same way as 707: the topic is cleared so onResume fetches it again.
            topic = null;
        } else if (requestCode == 700
                && resultCode == Activity.RESULT_OK) {
            // Code 700 comes from the stats line; the list that matches the current target is
            // reloaded.
            if (hasReplyTarget()) {
                loadLinkComments();
            } else {
                loadReplies();
            }
        }
    }

    @Override public final void onStop() {
        // Indexing ends before the disconnect; topic may still be null here if it never loaded.
        appIndexingService.endTopicIndexing(activity, topic);
        appIndexingService.disconnect();
        super.onStop();
    }

    @Override public final void onSaveInstanceState(Bundle outState) {
        // Only the reply target and source fields are saved; topicId and widgetSource are read
        // from the arguments again in onCreate.
        outState.putLong("keyReplyId", replyId);
        outState.putLong("keyReplierId", replierId);
        outState.putInt("keySourceType", sourceType);
        outState.putParcelable("keySourcePageInfo", sourcePageInfo);
        outState.putString("keyLastPage", lastPage);
        super.onSaveInstanceState(outState);
    }

    @Override public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.community_topic, menu);
    }

    @Override public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The bookmark item stays hidden until a topic is loaded; the invalidateOptionsMenu calls
        // in onTopicLoaded and bindTopic run this method again once it is.
        menu.findItem(R.id.menu_item_add_bookmark).setVisible(topic != null);
        setBookmarkIcon(menu.findItem(R.id.menu_item_add_bookmark), topic != null && topic.isBookmarked());
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_item_add_bookmark) {
            // Initializes the lazy handler
            accountMissingHandler.get();
            // The toggle and icon change happen at once, before the server replies, and nothing
            // here reverts them on failure. The item can still be tapped while topic is null, so
            // the tap is consumed without action then.
            if (topic == null) {
                return true;
            }
            topic.toggleBookmarked();
            setBookmarkIcon(item, topic.isBookmarked());
            // Sends the new state, 1 for bookmarked and 0 for removed.
            groupService.bookmark(topicId, topic.isBookmarked() ? 1 : 0)
                    .compose(RXUtils.applySchedulers())
                    .subscribe(response -> {
                        // Reads topic when the response arrives, and shows a toast only when the
                        // topic is now bookmarked, so removing a bookmark is silent.
                        if (topic.isBookmarked()) {
                            showMessageRes(R.string.community_bookmark_added, Toast.LENGTH_SHORT);
                        }
                    }, new WebFailAction(activity, true));
        } else if (id == R.id.menu_item_share) {
            if (topic == null) {
                return true;
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, topic.getTitle());
            // The shared text is a formatted string of the topic title and its web URL, and the
            // subject carries the title alone.
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.community_share_text,
                    topic.getTitle(), topic.getWebUrl(true)));
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_to_friends_chooser_title)));
            // The share is logged with the topic and group ids as strings.
            Blaster.logEventWithParams("button_click_forum_topic_share", "topic_id", String.valueOf(topic.getId())
                    , "group_id", String.valueOf(topic.getGroupId()));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * The icon shows the state only; visibility is set by onPrepareOptionsMenu.
     */
    private static void setBookmarkIcon(MenuItem item, boolean isBookmarked) {
        if (isBookmarked) {
            item.setIcon(R.drawable.ic_community_bookmarked);
        } else {
            item.setIcon(R.drawable.ic_community_bookmark);
        }
    }

    /**
     * Builds the stats line from four counts, adding a segment only when its count is above zero
     * and a " · " separator only between segments actually present. For example, likes 3, replies
     * 0, views 10 and votes 0 give the likes phrase, " · ", then the views phrase; when all four
     * are zero the text is empty.
     */
    final void updateStatsLine() {
        if (topic == null) {
            return;
        }

        Resources resources = getResources();
        int likeCount = topic.getLikeCnt();
        int replyCount = topic.getReplyCnt();
        int viewCount = topic.getViews();
        int votesCount = topic.getTotalVoteCount();

        StringBuilder statsStrBuilder = new StringBuilder();
        // The plain and styled builders are kept in step; only the styled one gets colour and an
        // icon on the replies segment.
        SpannableStringBuilder statsSpannableBuilder = new SpannableStringBuilder();
        if (likeCount > 0) {
            statsStrBuilder.append(resources.getQuantityString(R.plurals.community_topic_likes,
                    likeCount, likeCount));
            statsSpannableBuilder.append(resources.getQuantityString(R.plurals.community_topic_likes,
                    likeCount, likeCount));
        }
        if (replyCount > 0) {
            if (statsStrBuilder.length() > 0) {
                statsStrBuilder.append(" · ");
                statsSpannableBuilder.append(" · ");
            }
            statsStrBuilder.append(resources.getQuantityString(R.plurals.community_topic_reviews,
                    topic.getReplyCnt(), topic.getReplyCnt()));
            // start and end bracket just the replies phrase, so only that phrase is coloured
            // purple.
            int start = statsSpannableBuilder.length();
            statsSpannableBuilder.append(resources.getQuantityString(R.plurals.community_topic_reviews,
                    topic.getReplyCnt(), topic.getReplyCnt()));
            int end = statsSpannableBuilder.length();
            statsSpannableBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.purple)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The ImageSpan covers characters 1 to 3, the two '$' signs, so one icon replaces them
            // and the leading space stays as a gap.
            SpannableString iconAndSimilarString = new SpannableString(" $$");
            // The path is drawn in a 50 by 100 unit box: an upward triangle ending at y 40 and a
            // downward one starting at y 60, with a gap between them.
            Path path = new Path();
            // Upper triangle
            path.moveTo(0, 40);
            path.lineTo(50, 40);
            path.lineTo(25, 0);
            path.close();
            // Lower triangle
            path.moveTo(0, 60);
            path.lineTo(50, 60);
            path.lineTo(25, 100);
            path.close();
            ShapeDrawable flag =  new ShapeDrawable(new PathShape(path, 50, 100));
            flag.getPaint().setColor(ContextCompat.getColor(activity, R.color.purple));
            flag.getPaint().setStyle(Paint.Style.FILL);
            // 12 dp converted to pixels, with bounds half as wide as tall; at density 2 that gives
            // 24 px tall and 12 px wide, the same 1:2 ratio as the 50 by 100 path.
            float size = getResources().getDisplayMetrics().density * 12;
            flag.setBounds(0, 0, (int) size / 2, (int) size);
            iconAndSimilarString.setSpan(new ImageSpan(flag, ImageSpan.ALIGN_BASELINE), 1, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            statsSpannableBuilder.append(iconAndSimilarString);
        }
        if (viewCount > 0) {
            if (statsStrBuilder.length() > 0) {
                statsStrBuilder.append(" · ");
                statsSpannableBuilder.append(" · ");
            }
            statsStrBuilder.append(resources.getQuantityString(R.plurals.community_topic_views,
                    topic.getViews(), topic.getViews()));
            statsSpannableBuilder.append(resources.getQuantityString(R.plurals.community_topic_views,
                    topic.getViews(), topic.getViews()));
        }
        if (votesCount > 0) {
            if (statsStrBuilder.length() > 0) {
                statsStrBuilder.append(" · ");
                statsSpannableBuilder.append(" · ");
            }
            statsStrBuilder.append(resources.getQuantityString(R.plurals.community_topic_votes,
                    votesCount, votesCount));
            statsSpannableBuilder.append(resources.getQuantityString(R.plurals.community_topic_votes,
                    votesCount, votesCount));
        }
        // The plain text is disabled so it takes no taps; the styled text is enabled and opens a
        // topic detail for this topic under request code 700.
        if (statsAsPlainText) {
            statisticsView.setText(statsStrBuilder.toString());
            statisticsView.setEnabled(false);
        } else {
            statisticsView.setText(statsSpannableBuilder);
            statisticsView.setEnabled(true);
            statisticsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(topic != null) {
                        startActivityForResult(TopicDetail.createIntent(activity, topic.getId()), 700);
                    }
                }
            });
        }
    }

    /**
     * Picks the linked-comment load or the plain reply load by the current target, and starts it
     * only if that task is absent or was cancelled.
     */
    final void loadComments() {
        if (hasReplyTarget()) {
            if (loadLinkCommentTask == null || loadLinkCommentTask.isCancelled()) {
                loadLinkComments();
            }
        } else {
            if (loadRepliesTask == null || loadRepliesTask.isCancelled()) {
                loadReplies();
            }
        }
    }

    private void loadLinkComments() {
        // Does nothing without a target; otherwise a running linked-comment load is cancelled and
        // replaced by a fresh one.
        if (!hasReplyTarget()) { return; }
        if (loadLinkCommentTask != null
                && loadLinkCommentTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadLinkCommentTask.cancel(true);
        }
        loadLinkCommentTask = new TopicDetailFragment$LoadLinkCommentTask(this);
        loadLinkCommentTask.execute();
    }

    /**
     * Always starts a fresh load, cancelling one that is still running.
     */
    final void loadReplies() {
        if (loadRepliesTask != null
                && loadRepliesTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadRepliesTask.cancel(true);
        }
        loadRepliesTask = new TopicDetailFragment$LoadRepliesTask(this);
        loadRepliesTask.execute();
    }

    @Override public void onScrollStateChanged(AbsListView absListView, int i) {
        // Do nothing
    }

    @Override public void onScroll(AbsListView absListView, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Loads more only when the last row is visible, the list is not empty, more data may
        // exist, the first reply load has been created and finished, and no load-more is running.
        // For example, first 5 plus visible 10 equals total 15. The counts include the header and
        // footer rows.
        if (firstVisibleItem + visibleItemCount == totalItemCount
                && totalItemCount > 0 && !endReached
                && loadRepliesTask != null
                && loadRepliesTask.getStatus() != AsyncTask.Status.RUNNING
                && (loadMoreRepliesTask == null
                || loadMoreRepliesTask.getStatus() != AsyncTask.Status.RUNNING)) {
            loadMoreRepliesTask = new TopicDetailFragment$LoadMoreRepliesTask(this);
            loadMoreRepliesTask.execute();
        }
    }

    @Override public final void onAgeFiltered() {
        // Once shown, the tip is not hidden again here.
        ageFilterTip.setVisibility(View.VISIBLE);
    }

    @Override public final void onReplyRemoved(View view, final TopicReply reply) {
        // The view can be gone after detachment, so nothing is animated then.
        if (!SafeAsyncTask.isActivityAlive(activity) || replyAdapter == null) {
            return;
        }
        // Fades the row out over 500 ms before the reply is taken out of the adapter.
        view.animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override public void onAnimationEnd(Animator animation) {
                        // Checked again because the animation ends later, when the activity may
                        // have gone.
                        if (!SafeAsyncTask.isActivityAlive(activity) || replyAdapter == null) {
                            return;
                        }
                        // The alpha is restored because ListView reuses row views, and a reused
                        // view would otherwise stay transparent.
                        view.setAlpha(1f);
                        replyAdapter.removeReply(reply);
                    }
                })
                .start();
    }

    @Override public final void onVote(PollOption pollOption) {
        // Once the vote is done, the header is rebound with the refreshed flag set, which is
        // passed on to the votes view.
        voteOptionTask = new TopicDetailFragment$VoteOptionTask(activity, groupService, topic, pollOption) {
            @Override protected void onVoted() {
                bindTopic(true);
            }
        };
        voteOptionTask.execute();
    }

    @SuppressWarnings("deprecation")
    private void bindTopic(boolean isTopicRefreshed) {
        // Only a TopicDetailActivity host gets the title in its action bar; checkNotNull throws if
        // that activity has no action bar.
        if (activity instanceof TopicDetailActivity) {
            Preconditions.checkNotNull(activity.getSupportActionBar()).setTitle(topic.getTitle());
            activity.invalidateOptionsMenu();
        }

        // Topics that take no comments hide the add-reply button.
        addReplyButton.setVisibility((topic.isNoComment()) ? View.GONE: View.VISIBLE);
        SpannableStringBuilder content;
        Resources resources = getResources();
        titleView.setText(topic.getTitle());
        dateView.setText(topic.getTimeCreated());

        String htmlContent = topic.getContent();
        // An empty builder is used so that the poll tip below can still be appended to it.
        if (TextUtils.isEmpty(htmlContent)) {
            content = new SpannableStringBuilder("");
        } else {
            content = HtmlUtil.toSpannable(htmlContent, activity, contentView);
        }
        if(!TextUtils.isEmpty(htmlContent)) {
            StickerInfo stickerInfo = HtmlUtil.parseStickerInfo(htmlContent);
            // The sticker holder is shown only when the parsed sticker has a non-empty icon;
            // nothing here hides it again on a later bind.
            if (!TextUtils.isEmpty(stickerInfo.getIcon())) {
                stickerHolder.setVisibility(View.VISIBLE);
                stickerHolder.loadSticker(stickerInfo);
            }
        }
        if (topic.isPoll()) {
            // The poll tip is separated by a blank line only when there is content before it, and
            // it is styled grey at the size ResourceUtil gives for 14.
            if (content.length() != 0) {
                content.append("\n\n");
            }
            int start = content.length();
            ResourceUtil resourceUtil = new ResourceUtil(activity);
            content.append(getString(topic.isVoted() ? R.string.voted_tip : R.string.vote_tip));
            ColorStateList colorStateList = ColorStateList.valueOf(resources.getColor(R.color.community_grey));
            int textSize = resourceUtil.toPixels(14);
            content.setSpan(new TextAppearanceSpan(null, 0, textSize, colorStateList, null),
                    start, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (topic.isUrl()) {
            // For a link topic the summary card takes the place of the content view; the content
            // text is still set below, though hidden.
            urlSummaryCard.bind(topic.getUrlPath(), topic.getUrlTitle(), topic.getUrlAbstract(),
                    topic.getThumbnail());
            urlSummaryCard.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }
        contentView.setText(content);
        contentView.setMovementMethod(HtmlUtil.MOVEMENT_METHOD);
        // isTopicRefreshed is false on the first bind and after a reply, and true after a vote.
        votesView.bindTopic(topic, this, isTopicRefreshed);

        likeView.setLikeState(topic.getLiked(), topic.getDisLiked());

        updateStatsLine();

        // author profile view
        boolean hasAuthor = !topic.isAnonymous() && topic.getAuthor() != null;
        if (hasAuthor) {
            authorProfile.setVisibility(View.VISIBLE);
            authorProfile.bind(topic.getAuthor(), activity, "forum_topic|tid:" + topic.getId());
        } else {
            authorProfile.setVisibility(View.GONE);
        }

        // display go-premium view or not according to the access permission
        if (topic.hasAccessPermission()) {
            // Without access permission, the go-premium panel is shown and the reply list is
            // disabled.
            premiumContainer.setVisibility(View.GONE);
            replyList.setEnabled(true);
        } else {
            premiumContainer.setVisibility(View.VISIBLE);
            replyList.setEnabled(false);
        }

        // Computed once per bind by comparing strings, so a user id of "42" matches an author id
        // of 42; a topic with no author is never counted as the user's own.
        boolean isMyTopic = topic != null
                && topic.getAuthor() != null
                && Objects.equal(userInfo.getUserId(), String.valueOf(topic.getAuthor().getId()));
        topicMenu.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(activity, v);
                popupMenu.getMenuInflater().inflate(R.menu.community_topic_more_actions, popupMenu.getMenu());
                Menu menu = popupMenu.getMenu();
                // The user's own topics offer hide (only while not already hidden) and delete;
                // other users' topics offer report only.
                menu.findItem(R.id.hide_post).setVisible(isMyTopic && !topic.isHidden());
                menu.findItem(R.id.delete_post).setVisible(isMyTopic);
                menu.findItem(R.id.report).setVisible(!isMyTopic);

                popupMenu.setOnMenuItemClickListener(
                        new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                int itemId = item.getItemId();
                                if (itemId == R.id.hide_post) {
                                    showHidePostDialog();
                                } else if (itemId == R.id.delete_post) {
                                    showDeleteDialog();
                                } else if (itemId == R.id.report) {
                                    showReportDialog();
                                }
                                // Every item click is consumed, including ids that match none of
                                // the three.
                                return true;
                            }
                        });
                popupMenu.show();
            }
        });
    }

    final void showHidePostDialog() {
        // Only the positive button acts, by hiding the topic; cancel just closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.community_hide_post_tips)
                .setNegativeButton(R.string.normal_cancel, null)
                .setPositiveButton(R.string.normal_ok, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        hideTopic();
                    }
                }).create().show();
    }

    private void hideTopic() {
        // Hiding is local: the topic id is added to a string set in the prefs and no server call
        // is made. RESULT_OK tells the calling screen that something changed.
        groupPrefs.addToStringSet("topicIdBlacklist", String.valueOf(topicId));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    private void showDeleteDialog() {
        // Deletion goes ahead only on the positive button.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.community_delete_post_warning)
                .setNegativeButton(R.string.normal_cancel, null)
                .setPositiveButton(R.string.normal_ok, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        deleteTopic();
                    }
                }).create().show();
    }

    private void deleteTopic() {
        // Bound until STOP, and the response is ignored once the activity is no longer alive.
        groupService.deleteTopic(topicId)
                .compose(bindUntilEvent(FragmentLifeCycleEvent.STOP))
                .compose(RXUtils.applySchedulers())
                .subscribe(response -> {
                    if (SafeAsyncTask.isActivityAlive(activity)) {
                        // rc 0 means success, which closes the screen with RESULT_OK; any other rc
                        // shows the server message, or nothing if that message is empty.
                        if (response.getRc() == 0) {
                            Toast.makeText(activity, R.string.community_delete_post_success, Toast.LENGTH_SHORT).show();
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new WebFailAction(activity, true));
    }

    private void showReportDialog() {
        // Does nothing while the topic is null.
        if (topic != null) {
            new ReportDialogHelper<>(topic, activity, R.string.community_report_topic_reason_title,
                    R.array.community_report_topic_reason, R.string.community_input_report_topic_reason_title,
                    new ReportDialogHelper.ReportActionInterface<Topic>() {
                        @Override
                        public void onReport(Topic item, String reason, int reasonIndex, String reasonDetail) {
                            reportTopic(item, reason, reasonIndex, reasonDetail);
                        }
                    }).showReportOptions();
        }
    }

    private void reportTopic(Topic reportedTopic, String reason, int reasonIndex, String reasonDetail) {
        // A negative reason index sends nothing. After a successful report, an index above zero
        // also offers the hide dialog, while index 0 only shows the confirmation.
        if (reportedTopic != null && reasonIndex >= 0) {
            groupService.flagTopic(topicId, reason, reasonDetail)
                    .compose(bindUntilEvent(FragmentLifeCycleEvent.STOP))
                    .compose(RXUtils.applySchedulers())
                    .subscribe(response -> {
                        if (SafeAsyncTask.isActivityAlive(activity)) {
                            if (response.getRc() == 0) {
                                showMessageRes(R.string.community_report_success, Toast.LENGTH_SHORT);
                                if (reasonIndex > 0) {
                                    showHidePostDialog();
                                }
                            } else if (!TextUtils.isEmpty(response.getMessage())) {
                                activity.showToast(response.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    }, new WebFailAction(activity, true));
        }
    }

    private void addReply() {
        // Does nothing while the topic is null; the result comes back under request code 705.
        if (topic != null) {
            // Initializes the lazy handler
            accountMissingHandler.get();
            startActivityForResult(ReplyCreatorActivity.newIntent(activity, topicId, topic.getTitle()), 705);
        }
    }

    private void addStickerReply() {
        if (topic != null) {
            // Initializes the lazy handler
            accountMissingHandler.get();
            // Mirrors addReply, with request code 708 for sticker replies.
            startActivityForResult(StickerReplyActivity.createIntent(activity, topicId), 708);
        }
    }

    private void onTopicLoaded(Topic loadedTopic) {
        // With no activity attached, nothing happens, not even hiding the loading view; a null
        // topic only hides the loading view.
        if (activity != null) {
            loadingView.setVisibility(View.GONE);
            if (loadedTopic != null) {
                activity.invalidateOptionsMenu();
                bindTopic(false);
                appIndexingService.startTopicIndexing(activity, loadedTopic);
                // The category, widget source and page source are added to the impression event
                // only when they are non-empty.
                HashMap<String, String> params = new HashMap<>();
                params.put("topic_id", String.valueOf(topicId));
                params.put("group_id", String.valueOf(loadedTopic.getGroupId()));
                if (!TextUtils.isEmpty(loadedTopic.getCateId())) {
                    params.put("category_id", loadedTopic.getCateId());
                }
                if (!TextUtils.isEmpty(widgetSource)) {
                    params.put("widget_source", widgetSource);
                }
                if (!TextUtils.isEmpty(lastPage)) {
                    params.put("page_source", lastPage);
                }
                Blaster.logEvent("page_impression_forum_topic", params);
            }
        }
    }

    /**
     * A plain reply load drops any linked-reply target, so the feed stays on the full list. It runs
     * on the loading task's background thread, hence the volatile ids.
     */
    static void prepareRepliesLoading(TopicDetailFragment fragment) {
        fragment.clearReplyTarget();
    }

    private void clearReplyTarget() {
        // Both ids at zero make hasReplyTarget false, so the next load is the full reply list.
        replyId = 0;
        replierId = 0;
    }

    private void resetLastUpdateTime() {
        lastUpdateTime = 0;
    }

    private boolean hasReplyTarget() {
        // Either id alone is enough to select the linked-comment load.
        return replyId > 0 || replierId > 0;
    }

    /**
     * The reply ids and strings are stored only when positive or non-empty, so onCreate falls back
     * to its defaults otherwise; for example, replyId 0 stores no key and is read back as 0. The
     * 10 passed to Bundle is a capacity hint only.
     */
    public static Bundle newArguments(long topicId, long replyId, long replierId,
                                      PageInfo pageInfo, int sourceType, String widgetSource,
                                      String lastPage) {
        Bundle args = new Bundle(10);
        args.putLong("keyTopicId", topicId);
        if (replyId > 0) {
            args.putLong("keyReplyId", replyId);
        }
        if (replierId > 0) {
            args.putLong("keyReplierId", replierId);
        }
        args.putParcelable("keySourcePageInfo", pageInfo);
        args.putInt("keySourceType", sourceType);
        if (!TextUtils.isEmpty(widgetSource)) {
            args.putString("keyWidgetSource", widgetSource);
        }
        if (!TextUtils.isEmpty(lastPage)) {
            args.putString("keyLastPage", lastPage);
        }
        return args;
    }


}
