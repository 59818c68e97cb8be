/*
 * Turns community user actions into analytics events. Most methods send a fixed event name through
 * the static Logging helper, some together with a string map of ids. A few send a
 * category/action/label hit to the Google Analytics Tracker instead, or as well. The Tracker,
 * supplied through the constructor, is the only state. The event string, not the method name, is
 * what reaches the log, so read the string to see what a call records.
 */
package com.weldetra.android.community;

import android.text.TextUtils;

import com.weldetra.android.log.Logging;
import com.weldetra.android.prime.community.CommunityLog;
import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Records community events through {@link Logging} and, for share events, through the analytics {@link Tracker}.
 */
public class CommunityLogImpl implements CommunityLog {
  /**
   * Used only by the five methods that send share or external hits; every other method reports
   * through Logging alone.
   */
  private final Tracker tracker;

  @Inject
  public CommunityLogImpl(Tracker tracker) {
    this.tracker = tracker;
  }

  // ===========================================================================
  // Forum Home page
  // ===========================================================================

  @Override
  public void logPageView() {
    Logging.logEvent("android page impression - forum home");
  }

  @Override
  public void logPageExit() {
    Logging.logEvent("android page impression - forum new topics");
  }

  @Override
  public void logShare() {
    Logging.logEvent("android page impression - forum hot topics");
  }

  // ===========================================================================
  // Forum group detail
  // ===========================================================================

  @Override
  public void logGroupView(final long groupId) {
    // The map holds only strings, so the id is turned into its decimal text; for example, groupId
    // 42 is sent as group_id "42".
    final HashMap<String, String> paramGroup = new HashMap<>();
    paramGroup.put("group_id", String.valueOf(groupId));
    Logging.logEventWithData("android page impreesion - forum group view topics", paramGroup);
  }

  // ===========================================================================
  // Forum group create
  // ===========================================================================

  @Override
  public void logBookmark() {
    Logging.logEvent("android page impression - forum create group");
  }

  // ===========================================================================
  // Forum group discover
  // ===========================================================================

  @Override
  public void logLike() {
    Logging.logEvent("android page impression - forum discover group");
  }

  @Override
  public void logReply() {
    Logging.logEvent("android page impression - forum my group");
  }

  @Override
  public void logGroupExit(final long topicId) {
    // The argument arrives as topicId and is sent under topic_id with the add-reply page event.
    final HashMap<String, String> paramGroup = new HashMap<>();
    paramGroup.put("topic_id", String.valueOf(topicId));
    Logging.logEventWithData("android page impression - forum add reply", paramGroup);
  }

  // ===========================================================================
  // Forum topic create
  // ===========================================================================

  @Override
  public void logPost() {
    Logging.logEvent("android page impression - forum add topic");
  }

  // ===========================================================================
  // Forum topic detail
  // ===========================================================================

  @Override
  public void logReplyView(long topicId, long groupId, String categoryName) {
    // The category name itself is sent under category_id. It is added only when categoryName is
    // neither null nor empty, since TextUtils.isEmpty covers both. A call with categoryName ""
    // therefore logs just topic_id and group_id.
    final HashMap<String, String> paramGroup = new HashMap<>();
    paramGroup.put("topic_id", String.valueOf(topicId));
    paramGroup.put("group_id", String.valueOf(groupId));
    if (!TextUtils.isEmpty(categoryName)) {
      paramGroup.put("category_id", categoryName);
    }
    Logging.logEventWithData("android page impression - forum topic", paramGroup);
  }

  @Override
  public void logReplyExit(long topicId, long groupId, String packageName) {
    // packageName goes into the map even when null, which HashMap accepts. The same name then
    // labels the Tracker share hit, so one call records the chosen target twice: once through
    // Logging and once through Analytics.
    final HashMap<String, String> paramGroup = new HashMap<>();
    paramGroup.put("topic_id", String.valueOf(topicId));
    paramGroup.put("group_id", String.valueOf(groupId));
    paramGroup.put("package", packageName);
    Logging.logEventWithData("andorid share topic select target", paramGroup);
    tracker.send(new EventBuilder()
        .setCategory("share")
        .setAction("topic_action_bar")
        .setLabel(packageName).build());
  }

  @Override
  public void logRefresh() {
    Logging.logEvent("android button clicked - create topic in topic list page");
  }

  @Override
  public void logScroll() {
    Logging.logEvent("android button clicked - create poll in topic list page");
  }

  @Override
  public void logFilter() {
    Logging.logEvent("android button clicked - create photo topic");
  }

  @Override
  public void logSort() {
    Logging.logEvent("android button clicked - create url topic");
  }

  @Override
  public void logTabSwitch() {
    // The two literals join into a single event name; the split only keeps the line short.
    Logging.logEvent("android button clicked - create photo topic by taking a photo with camera " +
                     "directly");
  }

  @Override
  public void logDialogOpen() {
    Logging.logEvent("android button clicked - create photo topic by selecting a photo from " +
                     "gallery");
  }

  @Override
  public void logDialogClose() {
    Logging.logEvent("android button clicked - create topic in community home");
  }

  @Override
  public void logPhotoView() {
    Logging.logEvent("android button clicked - create poll in community home");
  }

  @Override
  public void logPhotoSave() {
    Logging.logEvent("android button clicked - create photo topic in community home");
  }

  @Override
  public void logVideoPlay() {
    Logging.logEvent("android button clicked - create url topic in community home");
  }

  @Override
  public void logLinkOpen() {
    Logging.logEvent("android button clicked - search");
  }

  // ===========================================================================
  // Forum search
  // ===========================================================================

  @Override
  public void logScreen(String keyword) {
    // keyword is stored as given, so a null keyword becomes a null map value rather than the text
    // "null".
    final HashMap<String, String> paramGroup = new HashMap<>();
    paramGroup.put("keyword", keyword);
    Logging.logEventWithData("android button clicked - do search", paramGroup);
  }

  @Override
  public void logEventWithIds(final String keyword, final long topicId, final int index) {
    // The double-brace form builds an anonymous HashMap subclass whose initializer reads the
    // captured final parameters. Each call creates such an object, which also holds a reference to
    // this CommunityLogImpl. For example, index 0 is sent as result_index "0".
    Logging.logEventWithData("android button clicked - click result in search result",
        new HashMap<String, String>() {{
      put("keyword", keyword);
      put("topic_id", String.valueOf(topicId));
      put("result_index", String.valueOf(index));
    }});
  }

  // ===========================================================================
  // Forum group
  // ===========================================================================

  @Override
  public void logGroupJoin(final long groupId) {
    // Records the forum group leave event carrying groupId as group_id.
    Logging.logEventWithData("android button clicked - forum group leave",
        new HashMap<String, String>() {{
      put("group_id", String.valueOf(groupId));
    }});
  }

  @Override
  public void logReplyAction(final long topicId, final long groupId, final int likeOrBookmarkOrReply,
                             final String action) {
    // likeOrBookmarkOrReply goes under row_index and action under tab_name. String.valueOf turns a
    // null action into the text "null", unlike logScreen, which passes its keyword through as is.
    Logging.logEventWithData("android button clicked - forum topic",
        new HashMap<String, String>() {{
      put("topic_id", String.valueOf(topicId));
      put("group_id", String.valueOf(groupId));
      put("row_index", String.valueOf(likeOrBookmarkOrReply));
      put("tab_name", String.valueOf(action));
    }});
  }

  @Override
  public void logTopicClick(final long topicId, final int rowIndex, final String section) {
    Logging.logEventWithData("android button clicked - forum profile feed",
        new HashMap<String, String>() {{
      // post_type is always "1" here. topicId is sent as post_id and section as segment, where a
      // null section becomes "null".
      put("post_type", String.valueOf(1));
      put("post_id", String.valueOf(topicId));
      put("row_index", String.valueOf(rowIndex));
      put("segment", String.valueOf(section));
    }});
  }

  @Override
  public void logTopicVote(final long topicId, final int rowIndex) {
    // topicId is sent as group_id and rowIndex as is_recommended on the featured-group join event.
    // For example, (7, 1) yields group_id "7" and is_recommended "1".
    Logging.logEventWithData("android button clicked - forum featured group page join",
        new HashMap<String, String>() {{
      put("group_id", String.valueOf(topicId));
      put("is_recommended", String.valueOf(rowIndex));
    }});
  }

  @Override
  public void logScreenExit(String topicId) {
    // Goes only to the Tracker, with no Logging event; topicId is the label of the reply_share
    // action.
    tracker.send(new EventBuilder()
        .setCategory("share")
        .setAction("reply_share")
        .setLabel(topicId).build());
  }

  @Override
  public void logSearch(String groupId) {
    // Tracker only; the groupId string is the label of the group_action_bar share action.
    tracker.send(new EventBuilder()
        .setCategory("share")
        .setAction("group_action_bar")
        .setLabel(groupId).build());
  }

  @Override
  public void logError() {
    // No label is set, so the hit carries only its category and action.
    tracker.send(new EventBuilder()
        .setCategory("share")
        .setAction("click_group_share").build());
  }

  @Override
  public void logRetry() {
    // The only hit sent under category external rather than share.
    tracker.send(new EventBuilder()
        .setCategory("external")
        .setAction("share_to_community").build());
  }

  @Override
  public void logCancel() {
    Logging.logEvent("android button clicked - click url summary card and be directed to external browser");
  }

  @Override
  public void logConfirm() {
    Logging.logEvent("android button clicked - clear link when creating url topic");
  }

  @Override
  public void logFlush() {
    Logging.logEvent("android button clicked - remove thumbnail when creating url topic");
  }

  @Override
  public void logParams(HashMap<String, String> param) {
    // Hands the caller's map straight to Logging; this method adds no keys of its own.
    Logging.logEventWithData("url validated successfully in url creation", param);
  }

  /**
   * logGroupLeave, logTopicLike, logTopicReply and logTopicOpen share one shape: the viewed user's
   * id goes under tgt_user_id, so 1001 becomes "1001", with only the event name differing.
   */
  @Override
  public void logGroupLeave(final long targetUserId) {
    Logging.logEventWithData("android page impression - forum profile", new HashMap<String, String>() {{
      put("tgt_user_id", String.valueOf(targetUserId));
    }});
  }

  @Override
  public void logTopicLike(final long targetUserId) {
    Logging.logEventWithData("android button clicked - forum profile image", new HashMap<String, String>() {{
      put("tgt_user_id", String.valueOf(targetUserId));
    }});
  }

  @Override
  public void logTopicReply(final long targetUserId) {
    Logging.logEventWithData("android page impression - forum profile all tab", new HashMap<String, String>() {{
      put("tgt_user_id", String.valueOf(targetUserId));
    }});
  }

  @Override
  public void logTopicOpen(final long targetUserId) {
    Logging.logEventWithData("android page impression - forum profile popular tab", new HashMap<String, String>() {{
      put("tgt_user_id", String.valueOf(targetUserId));
    }});
  }

  // ===========================================================================
  // Forum groups home
  // ===========================================================================

  @Override
  public void logGroupsHome() {
    Logging.logEvent("android page impression - forum groups home");
  }

  @Override
  public void logCategoryTab(final long categoryId) {
    // Unlike logReplyView, which sends a category name under category_id, this sends the numeric
    // id. The same key can therefore carry either form depending on the event.
    final HashMap<String, String> paramGroup = new HashMap<>();
    paramGroup.put("category_id", String.valueOf(categoryId));
    Logging.logEventWithData("android page impression - forum category groups", paramGroup);
  }
}
