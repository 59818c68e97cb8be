/*
 * Handles taps on a product recommendation poll card for one topic. Kind 0 toggles the upvote and
 * refreshes the like button, kind 1 opens comments, kind 2 opens the topic with results, and any
 * other kind opens the topic. Every branch logs an event tagged with topic id, group id and the
 * home_feed page source.
 */
package listeners

import android.view.View
import com.weldetra.android.R
import com.weldetra.android.event.TopicUpvoteEvent
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.prime.community.bean.Topic
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.home.cards.PollProductCard
import com.weldetra.android.utils.StringUtil
import com.weldetra.log.Blaster

class PollProductClickListener(
  val card: PollProductCard,
  val topic: Topic,
  val kind: Int
) : View.OnClickListener {

  /**
   * Topic comes before card, reversed from the primary order, and this form always builds the
   * upvote kind 0.
   */
  constructor(topic: Topic, card: PollProductCard) : this(card, topic, 0)

  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        // Toggling first lets the icon, count and posted event all read the new state; for
        // example, an unliked topic becomes liked and shows ic_upvoted_20dp.
        topic.toggleLiked()
        card.binding.actionLayout.buttonLike.setCompoundDrawablesWithIntrinsicBounds(
          if (topic.isLiked) R.drawable.ic_upvoted_20dp else R.drawable.ic_upvote_20dp, 0, 0, 0
        )
        card.binding.actionLayout.buttonLike.text = StringUtil.formatCount(topic.likeCnt)
        val train = Train.getInstance()
        // The event carries the topic id and the liked flag after the toggle.
        train.post(TopicUpvoteEvent(topic.id, topic.isLiked))
        Blaster.logEventWithParams(
          "button_click_product_recommend_poll_upvote", "topic_id", topic.id.toString(),
          "group_id", topic.groupId.toString(), "page_source", "home_feed"
        )
      }
      1 -> {
        NativeNavigatorUtil.openTopicComments(card.context, topic.id)
        Blaster.logEventWithParams(
          "button_click_product_recommend_poll_comment", "topic_id", topic.id.toString(),
          "group_id", topic.groupId.toString(), "page_source", "home_feed"
        )
      }
      2 -> {
        NativeNavigatorUtil.openTopicWithResult(card.context, topic.id, true)
        Blaster.logEventWithParams(
          "button_click_product_recommend_poll_view_result", "topic_id", topic.id.toString(),
          "group_id", topic.groupId.toString(), "page_source", "home_feed"
        )
      }
      else -> {
        NativeNavigatorUtil.openTopic(card.context, topic.id)
        Blaster.logEventWithParams(
          "button_click_product_recommend_poll_card", "topic_id", topic.id.toString(),
          "group_id", topic.groupId.toString(), "page_source", "home_feed"
        )
      }
    }
  }
}
