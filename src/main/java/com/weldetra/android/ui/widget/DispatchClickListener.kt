package com.weldetra.android.ui.widget

import android.view.View
import app.freeway.dispatch.CallbackDispatcher
import com.weldetra.android.event.PollVoteEvent
import com.weldetra.android.prime.community.PollOption
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.home.cards.PollCard
import com.weldetra.log.Blaster

/**
 * kind selects the branch and fixes the runtime type of target: 0 needs a VotesView.OptionHolder;
 * any other value needs a NoDefaultSpinner, or the cast throws.
 */
class DispatchClickListener(
  private val target: Any,
  private val kind: Int
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (kind) {
      // Poll option tapped: report the vote and notify the card
      0 -> {
        val holder = target as VotesView.OptionHolder
        // A missing option, or a vote listener that carries no poll, ends the tap silently, with
        // nothing logged or posted.
        val option: PollOption = holder.option ?: return
        val voteListener = holder.votesView.voteListener as? CallbackDispatcher ?: return
        // These casts throw ClassCastException unless the listener carries a String, a SimpleDate
        // and a PollCard.
        val pageSource = voteListener.owner as String
        val date = voteListener.payload as SimpleDate
        val card = voteListener.extra as PollCard
        Blaster.d(
          "button_click_home_digest_poll_vote", "topic_id",
          option.topicId.toString(), "option_id", option.id.toString(),
          "page_source", pageSource
        )
        Train.getInstance().post(PollVoteEvent(option, date))
        card.joinDiscussion()
      }
      else -> {
        val view = target as NoDefaultSpinner
        view.hasSelection = true
        view.spinner.performClick()
      }
    }
  }
}
