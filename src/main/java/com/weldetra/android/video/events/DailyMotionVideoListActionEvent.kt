package com.weldetra.android.video.events

import android.view.View
import com.weldetra.android.video.dailymotion.DailyMotionVideo

/**
 * Posted when the user acts on the Daily Motion video at position; actionView is the view acted on,
 * if any (the anchor of the more menu).
 */
class DailyMotionVideoListActionEvent(
  val video: DailyMotionVideo,
  val position: Int,
  val actionType: VideoListActionType,
  val actionView: View?
) {
  companion object {
    val MORE = VideoListActionType.MENU
    val LIKE = VideoListActionType.VOTE
    val COMMENT = VideoListActionType.VIEW_COMMENTS
    val AUTO_NEXT = VideoListActionType.PLAY_NEXT
  }
}
