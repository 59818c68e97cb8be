package com.weldetra.android.video.events

import android.view.View
import com.weldetra.android.video.rest.VideoTopic

/**
 * Posted when the user acts on the topic at position; actionView is the view acted on, if any.
 */
class VideoListActionEvent(
  val videoTopic: VideoTopic,
  val position: Int,
  val actionType: VideoListActionType,
  val actionView: View?
)
