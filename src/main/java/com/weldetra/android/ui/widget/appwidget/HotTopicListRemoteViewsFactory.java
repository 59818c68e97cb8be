/*
 * Supplies the rows for the hot-topics app widget list. loadTopics fetches hot topics from
 * GroupService on an io thread and delivers the result and any error to HotTopicsCallback
 * instances on the main thread. getCount and getViewAt read the topics list, giving zero rows or a
 * blank row while it is null. Each row is built synchronously: images are fetched with blocking
 * Picasso get calls, text and counts come from the Topic, and a fill-in intent opens the topic's
 * web URL with log data. The static showUserImage flag, written by HotTopicWidgetProvider, decides
 * whether the user image is visible.
 */
package com.weldetra.android.ui.widget.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.link.LinkDispatcher;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.utils.HtmlUtil;
import com.weldetra.android.trion.utils.ImageHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import widget.callbacks.HotTopicsCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import app.callbacks2.SwitchingCallback;

public class HotTopicListRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    public Context context;
    public int appWidgetId;
    public Resources resources;

    /**
     * Not assigned in this class; it must be non-null before loadTopics runs.
     */
    public GroupService groupService;
    /**
     * Static, so a single value is shared by every factory in the process. The provider rewrites
     * it whenever it updates or resizes a widget.
     */
    public static boolean showUserImage = false;
    /**
     * Static flag that makes the first onDataSetChanged return without reloading, because onCreate
     * has just started a load. Since it is static, only the first such call in the process is
     * skipped.
     */
    public static boolean firstLoad = true;

    /**
     * Null before a result is stored and after clearTopics; getCount treats null as zero rows.
     */
    public ArrayList<Topic> topics;
    public AppWidgetManager appWidgetManager;

    public HotTopicListRemoteViewsFactory(Context context, Intent intent) {
        this.context = context;
        // Injection runs before any other code in the constructor.
        GlowApplication.inject(this.context, this);
        // Falls back to INVALID_APPWIDGET_ID when the intent carries no widget id.
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        resources = this.context.getResources();
        appWidgetManager = AppWidgetManager.getInstance(this.context);
    }

    public final void loadTopics() {
        // The request runs on the io scheduler and its callbacks run on the main thread. The
        // HotTopicsCallback with code 0 receives results and the one with code 1 receives errors.
        groupService.getHotTopics(0L)
                .map(SwitchingCallback.topicsData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HotTopicsCallback(this, 0), new HotTopicsCallback(this, 1));
    }

    public final void clearTopics() {
        // Does nothing when no list is loaded.
        if (topics != null) {
            topics.clear();
            topics = null;
        }
    }

    @Override
    public void onCreate() {
        loadTopics();
    }

    @Override
    public void onDataSetChanged() {
        // Skips the first change notification because onCreate already started a load. Later
        // notifications drop the current list and fetch again.
        if (firstLoad) {
            firstLoad = false;
            return;
        }
        // Between these two calls topics is null, so getCount reports zero until the new load
        // delivers.
        clearTopics();
        loadTopics();
    }

    @Override
    public void onDestroy() {
        clearTopics();
    }

    @Override
    public int getCount() {
        return topics != null ? topics.size() : 0;
    }

    @Override
    public RemoteViews getViewAt(int i) {
        // A blank row is returned when the list is null or empty, for example when it was cleared
        // after getCount ran.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_topic_item);

        if (topics == null || topics.isEmpty()) {
            return remoteViews;
        }

        final Topic topic = topics.get(i);

        remoteViews.setTextViewText(R.id.title, topic.getTitle());

        // The summary card is hidden by default; only the URL branch shows it again.
        remoteViews.setViewVisibility(R.id.summary_card, View.GONE);
        // The type checks run in the order poll, photo, URL, plain, and the first match wins. A
        // topic flagged as more than one type gets the earlier treatment.
        if (topic.isPoll()) {
            remoteViews.setViewVisibility(R.id.photo_topic_thumbnail, View.GONE);
            remoteViews.setViewVisibility(R.id.photo_topic_thumbnail_tmi_cover, View.GONE);
            remoteViews.setTextViewCompoundDrawables(R.id.title, R.drawable.ic_community_poll_grey, 0, 0, 0);
        } else if (topic.isPhotoTopic()) {
            remoteViews.setViewVisibility(R.id.photo_topic_thumbnail, View.VISIBLE);
            try {
                if (topic.isPhotoTmi()) {
                    remoteViews.setViewVisibility(R.id.photo_topic_thumbnail_tmi_cover, View.VISIBLE);
                    RequestCreator requestCreator = Picasso.with(context).load(topic.getThumbnail());
                    // The cast applies to density alone, so its fraction is dropped before
                    // multiplying. For example, density 2.75 becomes 2 and gives 160px, not 220px.
                    int width = (int) context.getResources().getDisplayMetrics().density * 80;
                    int height = width;
                    requestCreator.resize(width, height);
                    // Picasso applies transformations in the order they are added, so the image is
                    // blurred before its corners are rounded.
                    requestCreator.transform(new ImageHelper.BlurTransformation(context));
                    requestCreator.transform(new ImageHelper.RoundTransformationWithRadius(10));
                    // get blocks until the bitmap is ready. The widget framework calls getViewAt
                    // off the main thread, and an IOException only leaves the thumbnail unset.
                    Bitmap reCentralCropssBitmap = requestCreator.get();
                    remoteViews.setImageViewBitmap(R.id.photo_topic_thumbnail, reCentralCropssBitmap);
                } else {
                    RequestCreator requestCreator = Picasso.with(context).load(topic.getThumbnail());
                    int width = (int) context.getResources().getDisplayMetrics().density * 80;
                    int height = width;
                    requestCreator.resize(width, height);
                    requestCreator.transform(new ImageHelper.RoundTransformationWithRadius(10));
                    Bitmap reCentralCropssBitmap = requestCreator.get();
                    remoteViews.setImageViewBitmap(R.id.photo_topic_thumbnail, reCentralCropssBitmap);
                }
            } catch (IOException e) {
                Timber.tag("RemoteViewsFactory");
                Timber.e(e);
            }
            remoteViews.setTextViewCompoundDrawables(R.id.title, 0, 0, 0, 0);
        } else if (topic.isUrl()) {
            remoteViews.setViewVisibility(R.id.photo_topic_thumbnail, View.GONE);
            remoteViews.setViewVisibility(R.id.photo_topic_thumbnail_tmi_cover, View.GONE);
            remoteViews.setTextViewCompoundDrawables(R.id.title, 0, 0, 0, 0);

            // Handle url in content
            remoteViews.setViewVisibility(R.id.summary_card, View.VISIBLE);
            // For URL topics the content field holds the link itself, which is why the content row
            // is hidden further down.
            String urlLink = topic.getContent();
            String urlTitle = topic.getUrlTitle();
            String urlContent = topic.getUrlAbstract();
            String urlThumb = topic.getThumbnail();
            remoteViews.setViewVisibility(R.id.url_card, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.invalid_url_hint, View.GONE);
            remoteViews.setTextViewText(R.id.share_url_link, urlLink);
            remoteViews.setTextViewText(R.id.share_url_title, urlTitle);
            // The abstract is shown with its HTML stripped, or its row is hidden when the abstract
            // is empty.
            if (TextUtils.isEmpty(urlContent)) {
                remoteViews.setViewVisibility(R.id.share_url_content, View.GONE);
            } else {
                remoteViews.setViewVisibility(R.id.share_url_content, View.VISIBLE);
                remoteViews.setTextViewText(R.id.share_url_content, HtmlUtil.stripHtml(urlContent));
            }
            // Add thumbnail
            if ((null == urlThumb) || (0 == urlThumb.length())) {
                remoteViews.setViewVisibility(R.id.share_url_image, View.GONE);
            } else {
                try {
                    Bitmap thumbBitmap = Picasso.with(context).load(urlThumb).get();
                    remoteViews.setImageViewBitmap(R.id.share_url_image, thumbBitmap);
                } catch (IOException e) {
                    Timber.tag("RemoteViewsFactory");
                    Timber.e(e);
                }
            }
        } else {
            remoteViews.setViewVisibility(R.id.photo_topic_thumbnail, View.GONE);
            remoteViews.setViewVisibility(R.id.photo_topic_thumbnail_tmi_cover, View.GONE);
            remoteViews.setTextViewCompoundDrawables(R.id.title, 0, 0, 0, 0);
        }

        // Votes come first, then replies, joined by a dot only when both are present. For example,
        // 3 votes and 2 replies give the two plural strings joined by " · "; with neither, the row
        // is hidden.
        int replyCount = topic.getReplyCnt();
        int voteCount = topic.getTotalVoteCount();
        if (replyCount > 0 || voteCount > 0) {
            remoteViews.setViewVisibility(R.id.replies, View.VISIBLE);
            StringBuilder replyStringBuilder = new StringBuilder();
            if (voteCount > 0) {
                replyStringBuilder.append(resources.getQuantityString(R.plurals.community_topic_votes,
                        voteCount, voteCount));
            }
            if (replyCount > 0) {
                if (replyStringBuilder.length() > 0) {
                    replyStringBuilder.append(" · ");
                }
                replyStringBuilder.append(resources.getQuantityString(R.plurals.community_topic_responses,
                        replyCount, replyCount));
            }
            remoteViews.setTextViewText(R.id.replies, replyStringBuilder.toString());
        } else {
            remoteViews.setViewVisibility(R.id.replies, View.GONE);
        }

        // load user image
        int imageWidth = resources.getDimensionPixelSize(R.dimen.widget_hottopic_user_image_width);
        int imageHeight = resources.getDimensionPixelSize(R.dimen.widget_hottopic_user_image_height);
        // try show last reply
        if (topic.getReplier() != null) {
            loadUserImage(topic.getReplier(), context, remoteViews, imageWidth, imageHeight);
        } else if (topic.getAuthor() != null && !topic.isAnonymous()) {
            // show author
            loadUserImage(topic.getAuthor(), context, remoteViews, imageWidth, imageHeight);
        } else {
            // try load default image
            loadUserImage(null, context, remoteViews, imageWidth, imageHeight);
        }

        final String content = topic.getContent();
        // URL topics show their content in the link card, so the content row is hidden for them,
        // as well as when the content is empty.
        if (topic.isUrl() || TextUtils.isEmpty(content)) {
            remoteViews.setViewVisibility(R.id.content, View.GONE);
        } else {
            remoteViews.setTextViewText(R.id.content, HtmlUtil.htmlToText(content));
            remoteViews.setViewVisibility(R.id.content, View.VISIBLE);
        }

        // build and fill intent
        HashMap<String, String> blastMap = new HashMap<>();
        blastMap.put("topic_id", String.valueOf(topic.getId()));
        blastMap.put("group_id", String.valueOf(topic.getGroupId()));
        blastMap.put("row_index", String.valueOf(i));
        blastMap.put("widget_source", "WIDGET_HOT_TOPIC");
        LinkDispatcher.BasicLogItem logItem = new LinkDispatcher.BasicLogItem(blastMap);
        // The topic's web URL, with widget_source added so the opened link shows that it came from
        // this widget.
        Uri detailUrl = Topic.makeWebUrlFromTopicId(topic.getId(), false)
                .buildUpon()
                .appendQueryParameter("widget_source", "WIDGET_HOT_TOPIC")
                .build();
        Intent fillIntent = LinkDispatcher.createLinkIntentWithLog(context, detailUrl, false,
                new LinkDispatcher.BasicLogItem[]{logItem});
        // This intent is merged into the template PendingIntent that the provider sets on the
        // list, so each row opens its own topic.
        remoteViews.setOnClickFillInIntent(R.id.topic_item_view, fillIntent);

        return remoteViews;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the framework use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int i) {
        // The list position doubles as the item id.
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Sets the user image's visibility from showUserImage and loads the bitmap either way. A null
     * user or an empty profile URL falls back to the default drawable. The image is resized to the
     * given size and cropped round.
     */
    public static void loadUserImage(Author user, Context context, RemoteViews remoteViews,
                                     int width, int height) {
        String imageUrl = user == null ? null : user.getProfileImage();
        remoteViews.setViewVisibility(R.id.user_image, showUserImage ? View.VISIBLE : View.GONE);

        try {
            if (!TextUtils.isEmpty(imageUrl)) {
                RequestCreator requestCreator = Picasso.with(context).load(imageUrl);
                requestCreator.resize(width, height);
                requestCreator.transform(new ImageHelper.RoundTransformation());
                Bitmap userImage = requestCreator.get();
                remoteViews.setImageViewBitmap(R.id.user_image, userImage);
            } else {
                RequestCreator requestCreator = Picasso.with(context).load(R.drawable.drawer_default_user);
                requestCreator.resize(width, height);
                requestCreator.transform(new ImageHelper.RoundTransformation());
                Bitmap userImage = requestCreator.get();
                remoteViews.setImageViewBitmap(R.id.user_image, userImage);
            }
        } catch (IOException e) {
            Timber.tag("RemoteViewsFactory");
            Timber.e(e);
        }
    }
}
