/*
 * Home feed card that shows a community poll topic with its upvote count, reply count and vote
 * options. PollViewHolder takes a Topic out of a HomeFeed item and passes it to setData. setData
 * stores the topic, fills the labels and wires the upvote and comment buttons. Taps on the card,
 * the action button and the comment button all go through joinDiscussion, which does nothing until
 * setData has stored a topic.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.weldetra.android.R
import com.weldetra.android.data.HomeFeed
import com.weldetra.android.databinding.ContentCardCommunityPollBinding
import com.weldetra.android.event.TopicUpvoteEvent
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.prime.community.bean.Topic
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.utils.NumberUtil
import com.weldetra.android.ui.widget.VotesView
import com.weldetra.android.utils.StringUtil
import com.weldetra.log.Blaster

class PollCard : BaseHomeFeedCard {

  /**
   * This stays null until the first setData call, and joinDiscussion checks it before logging or
   * navigating.
   */
  var topic: Topic? = null

  private val binding: ContentCardCommunityPollBinding

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    val view =
      LayoutInflater.from(context).inflate(R.layout.content_card_community_poll, this, false)
    addView(view)
    val binding = ContentCardCommunityPollBinding.bind(view)
    this.binding = binding

    layoutParams = buildLayoutParams(context)
    radius = 0f

    binding.let { b ->
      val act = b.actionLayout.actionButton
      act.setOnClickListener { joinDiscussion() }
      act.setText(R.string.join_discussion)
    }
    setOnClickListener { joinDiscussion() }
  }

  fun joinDiscussion() {
    // The log event and the navigation to the topic screen happen only when a topic is present.
    topic?.let { _ ->
      Blaster.logEventWithParam("button_click_home_digest_poll_join_discussion", "topic_id", topic?.id.toString())
      NativeNavigatorUtil.openTopic(context, topic?.id!!)
    }
  }

  fun updateUpvote(upvoted: Boolean, count: Int) {
    //update like
    val like = binding.actionLayout.upvoteComment.buttonUpvote
    // A count of zero or less clears the text so only the icon shows. For example, 1500 is passed
    // to NumberUtil.formatCompact as 1500L.
    if (count > 0) {
      like.text = NumberUtil.formatCompact(count.toLong())
    } else {
      like.text = ""
    }
    // The icon goes in the left compound drawable slot. It switches between the upvoted and plain
    // upvote drawables depending on upvoted.
    like.setCompoundDrawablesWithIntrinsicBounds(
        if (upvoted)
          R.drawable.ic_upvoted_20dp
        else
          R.drawable.ic_upvote_20dp, 0, 0, 0)
  }

  class PollViewHolder(view : View)  : BaseHomeFeedCard.BaseHomeFeedViewHolder(view) {
    val card :PollCard = view as PollCard

    /**
     * Items whose data is not a HomeFeed, or whose parsed data is not a Topic, are skipped. The
     * card then keeps showing whatever it was last bound to.
     */
    override fun bind(cardItem: CardItem, context: Context) {
      val `object` = cardItem.data
      if (`object` is HomeFeed) {
        val feed = `object`
        val parsedData: Any? = feed.parsedData
        if (parsedData != null && parsedData is Topic) {
          val topic = parsedData
          val title = feed.name
          val  simpleDate = cardItem.date
          val pageSource = cardItem.pageSource
          val dismissible = feed.dismissible
          card.setData(topic, title, simpleDate, pageSource, dismissible)
        }
      }
    }
  }

  fun setData(topic: Topic,
           cardName: String,
           date: SimpleDate,
           pageSource: String,
           dismissible: Boolean) {
    this.topic = topic
    binding.cardNameLabel.text = cardName
    binding.pollTitle.text = topic.title

    updateUpvote(topic.isLiked, topic.likeCnt)
    // The listener captures this topic and toggles its liked state locally. It refreshes the
    // button from the toggled values, then posts a TopicUpvoteEvent with the new state on the
    // Train bus.
    binding.actionLayout.upvoteComment.buttonUpvote.setOnClickListener(object: OnSingleClickListener() {
      override fun onSingleClick(v: View) {
        topic.toggleLiked()
        updateUpvote(topic.isLiked, topic.likeCnt)
        Train.getInstance()
            .post(
                TopicUpvoteEvent(topic.id, topic.isLiked))
      }
    })
    val comment = binding.actionLayout.upvoteComment.buttonComment
    // The reply count is formatted by StringUtil.formatCount, while the upvote button above uses
    // NumberUtil.formatCompact.
    comment.text = StringUtil.formatCount(topic.replyCnt)
    comment.setOnClickListener { joinDiscussion() }
    // The options view builds its vote choices from the same topic object that the labels and
    // buttons use.
    binding.optionsContainer.bind(topic)
    binding.optionsContainer.setOnVoteListener(object : VotesView.OnVoteListener {})
  }

  companion object {
  }
}
