package com.weldetra.android.video.dailymotion

import android.content.Context
import com.facebook.react.bridge.Arguments
import com.weldetra.android.freeway.rn.RNShellActivity

/**
 * Opens the React Native community screens from the native video lists.
 */
object RNCommunityUtil {
  /**
   * Opens the default comment composer for a topic; the topic's author and whether the topic is
   * anonymous go with it, so the composer can name whom the comment answers.
   */
  fun launchDefaultRNCommentSendActivity(
    context: Context, topicId: Long, topicUserId: Long, anonymous: Boolean, userName: String
  ) {
    val topic = Arguments.createMap().apply {
      putString("id", topicId.toString())
      putString("user_id", topicUserId.toString())
      putBoolean("anonymous", anonymous)
      putString("user_name", userName)
    }
    val routeData = Arguments.createMap().apply {
      putMap("topic", topic)
    }
    RNShellActivity.start(context, "/community/reply/create", routeData, Arguments.createMap())
  }
}
