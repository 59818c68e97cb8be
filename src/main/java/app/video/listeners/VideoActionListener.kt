/*
 * On click, logs an upvote or a comment event with the video's topic id and the holder's fromPage.
 * It then posts a DailyMotionVideoListActionEvent on the Train bus carrying the video, its
 * position, the action type and the matching view. Kind 0 means VOTE with viewVote; any other kind
 * means VIEW_COMMENTS with viewComments. Because the post runs inside also, the event is logged
 * before it is posted.
 */
package app.video.listeners

import android.view.View

import com.weldetra.android.prime.databinding.DailyMotionVideoItemBinding
import com.weldetra.android.trion.base.Train
import com.weldetra.android.video.dailymotion.DailyMotionVideo
import com.weldetra.android.video.dailymotion.DailyMotionVideoHolder
import com.weldetra.android.video.events.DailyMotionVideoListActionEvent
import com.weldetra.android.video.events.VideoListActionType
import com.weldetra.log.Blaster

class VideoActionListener(
    val video: DailyMotionVideo,
    val context: DailyMotionVideoHolder,
    val position: Int,
    val binding: DailyMotionVideoItemBinding,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (kind) {
            0 ->
                Blaster.logEvent("button_click_dailymotion_video_upvote",
                        "topic_id", video.topicId.toString(),
                        "from_page", context.fromPage)
                    .also {
                        Train.getInstance().post(DailyMotionVideoListActionEvent(
                                video, position, VideoListActionType.VOTE, binding.viewVote))
                    }

            else ->
                Blaster.logEvent("button_click_dailymotion_video_comment",
                        "topic_id", video.topicId.toString(),
                        "from_page", context.fromPage)
                    .also {
                        Train.getInstance().post(DailyMotionVideoListActionEvent(
                                video, position, VideoListActionType.VIEW_COMMENTS, binding.viewComments))
                    }
        }
    }
}
