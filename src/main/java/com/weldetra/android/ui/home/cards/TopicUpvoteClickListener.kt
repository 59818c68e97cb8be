/*
 * Handles upvote taps on a TopicCard. It flips the like on the shared topic, redraws the button,
 * posts a TopicUpvoteEvent with the new state through Train, and logs the tap. The
 * OnSingleClickListener base calls onSingleClick.
 */
package com.weldetra.android.ui.home.cards

import android.view.View
import com.weldetra.android.data.HomeTopic
import com.weldetra.android.event.TopicUpvoteEvent
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.trion.base.Train
import com.weldetra.log.Blaster

class TopicUpvoteClickListener constructor(
  private val topic: HomeTopic,
  private val card: TopicCard,
  private val pageSource: String
) : OnSingleClickListener() {
  override fun onSingleClick(v: View) {
    // Flips the like (the count follows); the count shown comes from the topic after this update.
    topic.toggleLiked()
    card.updateLikeState(topic.isLiked, topic.likeCnt)

    // Posted after the toggle, so subscribers receive the state the user just chose.
    Train.getInstance().post(TopicUpvoteEvent(topic.id, topic.isLiked))
    Blaster.logEvent("button_click_home_topic_card_upvote", "page_source", pageSource,
      "topic_id", topic.id.toString())
  }
}
