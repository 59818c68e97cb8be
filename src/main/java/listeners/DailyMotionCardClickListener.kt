/*
 * Opens the card's DailyMotion video list on click; type 0 first logs the click with the video's
 * topic id, and other types skip logging.
 */
package listeners

import android.view.View
import com.weldetra.android.ui.home.cards.DailyMotionCard
import com.weldetra.android.video.dailymotion.DailyMotionVideo
import com.weldetra.log.Blaster

class DailyMotionCardClickListener(
  val card: DailyMotionCard,
  val video: DailyMotionVideo,
  val actionType: Int = 1
) : View.OnClickListener {

  /**
   * Video comes before card here, reversed from the primary order, and this form always yields the
   * logging type 0.
   */
  constructor(
    video: DailyMotionVideo,
    card: DailyMotionCard
  ) : this(
    card,
    video,
    0
  )

  override fun onClick(view: View) {
    when (actionType) {
      0 -> {
        Blaster.logEventWithParam("button_click_home_dailymotion_card", "topic_id", video.topicId.toString())
        card.openVideoList(video)
      }
      else -> card.openVideoList(video)
    }
  }
}
