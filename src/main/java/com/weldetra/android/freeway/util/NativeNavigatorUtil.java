/*
 * Static helpers that open React Native screens from native code. Each one fills a WritableMap of
 * route parameters and hands a route path to RNShellActivity (community screens) or
 * RNPremiumActivity (premium screens), along with a second map that is always left empty. The
 * topic, comments and poll-result openers share the topic route from buildTopicPath and differ
 * only in their flags. The premium variants all funnel into openPremiumHome or
 * openPremiumHashtagIntent, so they put the same "hashtag" and "page_source" keys under the
 * "/premium/home" route.
 */
package com.weldetra.android.freeway.util;

import util.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.weldetra.android.freeway.premium.RNPremiumActivity;
import com.weldetra.android.freeway.rn.RNShellActivity;
import com.weldetra.android.video.rest.Channel;

import java.io.File;
import java.util.List;

public class NativeNavigatorUtil {

  /**
   * Builds the topic route from the fixed prefix and the id; every topic opener below goes through
   * it, so changing the prefix here moves all of them together.
   */
  public static String buildTopicPath(long topicId) {
    return StringUtils.concatWithLong("/community/topic/", topicId);
  }

  public static void openTopic(Context context, long topicId) {
    WritableMap rnParams = Arguments.createMap();
    // False asks the topic screen for the full view; openTopicComments sends the same route with
    // true.
    rnParams.putBoolean("commentsOnly", false);
    RNShellActivity.start(context, buildTopicPath(topicId), rnParams, Arguments.createMap());
  }

  public static void openTopicComments(Context context, long topicId) {
    WritableMap rnParams = Arguments.createMap();
    rnParams.putBoolean("commentsOnly", true);
    RNShellActivity.start(context, buildTopicPath(topicId), rnParams, Arguments.createMap());
  }

  public static void openUserProfile(Context context, long userId) {
    RNShellActivity.start(context, StringUtils.concatWithLong("/community/user/", userId),
        Arguments.createMap(), Arguments.createMap());
  }

  /**
   * Produces the same map as openTopicWithResult: commentsOnly is false and isFromPipeline is
   * passed straight through as showPollResult.
   */
  public static void openTopicPollResults(Context context, long topicId, boolean isFromPipeline) {
    WritableMap rnParams = Arguments.createMap();
    rnParams.putBoolean("commentsOnly", false);
    rnParams.putBoolean("showPollResult", isFromPipeline);
    RNShellActivity.start(context, buildTopicPath(topicId), rnParams, Arguments.createMap());
  }

  /**
   * Opens the topic with the poll result shown when showResult is true.
   */
  public static void openTopicWithResult(Context context, long topicId, boolean showResult) {
    WritableMap rnParams = Arguments.createMap();
    rnParams.putBoolean("commentsOnly", false);
    rnParams.putBoolean("showPollResult", showResult);
    RNShellActivity.start(context, buildTopicPath(topicId), rnParams, Arguments.createMap());
  }

  public static void openGroup(Context context, long groupId) {
    RNShellActivity
        .start(context, StringUtils.concatWithLong("/community/group/", groupId),
            Arguments.createMap(), Arguments.createMap());
  }

  /**
   * Uses start2 rather than the start call used by the community openers. Null hashtag or
   * pageSource values are passed to putString as they are.
   */
  public static void openPremiumHome(final Context context,
      final String hashtag,
      final String pageSource) {
    final WritableMap rnParams = Arguments.createMap();
    rnParams.putString("hashtag", hashtag);
    rnParams.putString("page_source", pageSource);
    RNPremiumActivity.start2(context, "/premium/home", rnParams, Arguments
        .createMap());
  }

  /**
   * Builds the same parameters as openPremiumHome but only returns the intent, so the caller
   * chooses when and how to launch it.
   */
  public static Intent openPremiumHashtagIntent(Context context, String hashtag,
      String pageSource) {
    final WritableMap params = Arguments.createMap();
    params.putString("hashtag", hashtag);
    params.putString("page_source", pageSource);
    return RNPremiumActivity.Companion.createIntent(context, "/premium/home", params);
  }

  /** The premium home intent for the given hashtag and page source, not started. */
  public static Intent buildIntent(Context context, String hashtag, String pageSource) {
    return openPremiumHashtagIntent(context, hashtag, pageSource);
  }

  /** Opens the premium home for the given feature tag and page source. */
  public static void openPremium(Context context, String tag, String pageSource) {
    openPremiumHome(context, tag, pageSource);
  }

  /** Opens the premium home for the given feature tag and page source. */
  public static void openPremiumPage(Context context, String tag, String pageSource) {
    openPremiumHome(context, tag, pageSource);
  }

  /** Opens the premium home for the given feature tag and page source. */
  public static void navigateToPremium(Context context, String tag, String pageSource) {
    openPremiumHome(context, tag, pageSource);
  }

  /**
   * Tags must not be null, because the for-each loop dereferences the list. An empty list sends an
   * empty "tags" array.
   */
  public static void openCreatePhotoTopic(Context context,
      List<Channel> tags,
      String coverPhotoUri,
      String uri,
      String pageSource) {
    final WritableMap params = Arguments.createMap();
    final WritableArray rnTags = Arguments.createArray();
    // Each Channel becomes a one-key map such as {"tag": name}, and the maps keep the list's
    // order.
    for (Channel tag : tags) {
      WritableMap rnTag = Arguments.createMap();
      rnTag.putString("tag", tag.getName());
      rnTags.pushMap(rnTag);
    }
    params.putArray("tags", rnTags);
    // coverPhotoUri is stored unchanged under "videoPath", while uri is converted below.
    params.putString("videoPath", coverPhotoUri);

    final WritableMap rnUri = Arguments.createMap();
    rnUri.putString("uri", Uri.fromFile(new File(uri)).toString());
    params.putMap("image", rnUri);
    params.putString("pageSource", pageSource);
    final WritableMap rnParams = Arguments.createMap();
    // Unlike the other community openers, the filled map is the one named params, and the empty
    // rnParams goes in the second slot.
    RNShellActivity.start(context, "/community/topic/create_photo", params, rnParams);
  }
}
