/*
 * Declares the logging calls that the community screens make for page, group, reply and screen
 * views, their matching exits, and user actions such as likes, votes, joins and shares. Only the
 * interface is defined here, so each implementation decides how an event is recorded.
 */
package com.weldetra.android.prime.community;

import java.util.HashMap;

public interface CommunityLog {
  void logPageView();

  void logGroupView(long groupId);

  /** The groups home screen was shown. */
  void logGroupsHome();

  /** A category tab of the groups home was shown. */
  void logCategoryTab(long categoryId);

  /**
   * voteIndex is the index of the chosen poll option, the same number that PollOption.getIndex
   * gives.
   */
  void logTopicVote(long topicId, int voteIndex);

  void logTopicClick(long topicId, int position, String key);

  void logReplyAction(long replyId, long topicId, int position, String key);

  void logReplyView(long replyId, long topicId, String key);

  void logScreen(String screenName);

  void logEventWithIds(String event, long param1, int param2);

  /**
   * Logs a set of name and value pairs in one call.
   */
  void logParams(HashMap<String, String> map);

  void logPageExit();

  void logGroupExit(long groupId);

  /**
   * Takes the same ids and key as logReplyView.
   */
  void logReplyExit(long replyId, long topicId, String key);

  void logScreenExit(String screenName);

  void logShare();

  void logSearch(String query);

  void logGroupJoin(long l);

  void logBookmark();

  void logGroupLeave(long l);

  void logLike();

  void logTopicLike(long l);

  void logReply();

  void logTopicReply(long l);

  void logPost();

  void logTopicOpen(long l);

  void logRefresh();

  void logScroll();

  void logFilter();

  void logSort();

  void logTabSwitch();

  void logDialogOpen();

  void logDialogClose();

  void logPhotoView();

  void logPhotoSave();

  void logVideoPlay();

  void logLinkOpen();

  void logError();

  void logRetry();

  void logCancel();

  void logConfirm();

  void logFlush();
}
