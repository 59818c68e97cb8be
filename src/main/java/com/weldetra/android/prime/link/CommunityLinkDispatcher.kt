package com.weldetra.android.prime.link

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.core.app.TaskStackBuilder
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.weldetra.android.blurr.chat.ui.message.MessageActivity
import com.weldetra.android.freeway.rn.RNShellActivity
import com.weldetra.android.prime.user.UserInfo
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.video.videolist.VideoListActivity2

/**
 * Dispatches Prime community links to their target screens.
 */
open class CommunityLinkDispatcher {

  /**
   * Flag indicates this [CommunityLinkDispatcher] start [target activity][launch] directly
   * or build a task stack with [parentIntent]
   */
  var startDirectly: Boolean = false

  /**
   * Activity that starts the targets and is finished afterwards
   */
  lateinit var activity: BaseActivity

  /**
   * Parent intent to build a backstack
   */
  lateinit var parentIntent: Intent

  /**
   * The signed-in user, set lazily by CommunityLinkDispatcher_MembersInjector
   */
  lateinit var userInfo: dagger.Lazy<UserInfo>

  /**
   * Opens the screen of a community link (a [BaseLinkMatcher] type) from [activity]: a video
   * topic link opens its video list, a chat push link the conversation of its room (MessageActivity),
   * every other community link opens in the React Native shell,
   * which shows the forum's screens by their URL. An in-app link starts the target directly;
   * otherwise [parentIntent] is put under it.
   */
  fun dispatch(activity: BaseActivity, parentIntent: Intent, isInAppLink: Boolean, uri: Uri) {
    this.activity = activity
    this.parentIntent = parentIntent
    this.startDirectly = isInAppLink
    when (BaseLinkMatcher.getLinkType(uri)) {
      123 -> openVideoList(uri)
      // a chat push: the conversation of its room
      108 -> launch(Intent(activity, MessageActivity::class.java).putExtra("room_id", uri.getQueryParameter("room_id")))
      else -> openReactNative(uri)
    }
  }

  /**
   * Launch target [Intent]
   */
  fun launch(intent: Intent) {
    // Direct start leaves the current back stack as it is; otherwise parentIntent sits under the
    // target.
    if (startDirectly) {
      activity.startActivity(intent)
    } else {
      TaskStackBuilder.create(activity).apply {
        addNextIntent(parentIntent)
        addNextIntentWithParentStack(intent)
      }.startActivities()
    }
    // Finishes the dispatching activity on both paths, so it never stays in the back stack.
    activity.finish()
  }

  /**
   * Rebuilds parentIntent with its declared parent stack and finishes the current activity.
   */
  fun navigateUp() {
    TaskStackBuilder.create(activity).apply {
      addNextIntentWithParentStack(parentIntent)
    }.startActivities()
    activity.finish()
  }

  fun openReactNative(uri: Uri) {
    val props: WritableMap = Arguments.createMap()
    // This second map is discarded; the empty props map is the one passed on.
    Arguments.createMap()
    val intent = RNShellActivity.createIntent(
        activity, uri.toString(), props
    )
    launch(intent)
  }

  fun openVideoList(uri: Uri) {
    // Takes the last path segment as sid; an empty path throws, and a non-numeric segment throws
    // in toLong.
    val sid = uri.pathSegments.let {
      it[it.size - 1]
    }

    val tag: String? = uri.getQueryParameter("tag")
    val pageSource = uri.getQueryParameter("page_source")

    var showComment = uri.getQueryParameter("show_comments") == "1"

    val replyIdStr = uri.getQueryParameter("reply_id")
    val replyId: Long
    // A numeric reply_id forces the comments open, even when show_comments is not "1".
    if (!TextUtils.isEmpty(replyIdStr) && TextUtils.isDigitsOnly(replyIdStr)) {
      replyId = replyIdStr!!.toLong()
      showComment = true
    } else {
      replyId = -1
    }

    val intent = VideoListActivity2.newIntent(
        activity, sid.toLong(), tag, pageSource, showComment
    )

    // The extras are added only when a reply_id was parsed; -1 marks that none was given.
    if (replyId >= 0) {
      intent.putExtra("SHOW_COMMENT", true)
      intent.putExtra("REPLY_ID", replyId)
    }

    launch(intent)
  }

  /** Makes the intent that a push's tap starts to open what it tells of. */
  interface PushLinkDispatcherFactory {
    fun createIntent(context: Context, conversationId: Uri): Intent
  }

}
