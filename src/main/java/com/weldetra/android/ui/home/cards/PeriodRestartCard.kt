/*
 * Home feed card that asks the user whether to restart period tracking. Yes opens
 * PeriodTrackerActivity. No saves the dismissal time in LocalUserPrefs under
 * PREF_PERIOD_RESTART_CARD_DISMISS_TIME, hides the card, and posts a HomeCardDismissEvent for this
 * card type on the Train event bus. The view holder only sets the card visible again on bind,
 * because No leaves the view GONE.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.weldetra.android.R
import com.weldetra.android.base.GlowApplication
import com.weldetra.android.databinding.HomeCardPeriodRestartBinding
import com.weldetra.android.event.HomeCardDismissEvent
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.roomdb.StatusHistoryRepository
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.editor.PeriodTrackerActivity
import com.weldetra.log.Blaster
import javax.inject.Inject

class PeriodRestartCard: BaseHomeFeedCard {

  @Inject lateinit var statusHistoryRepository: StatusHistoryRepository
  private val localUserPrefs5: LocalUserPrefs

  constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
    localUserPrefs5 = LocalUserPrefs(context)
    val view = LayoutInflater.from(context)
        .inflate(R.layout.home_card_period_restart, this, false)
    addView(view)
    val binding = HomeCardPeriodRestartBinding.bind(view)
    // Injection runs after the layout is bound, so statusHistoryRepository is not set until this
    // call completes.
    GlowApplication.inject(context, this)

    layoutParams = buildLayoutParams(context)
    binding.periodConfirmText.setText(R.string.period_restart_card_content)
    binding.periodConfirmYes.setText(R.string.period_restart_card_action_yes)
    binding.periodConfirmNo.setText(R.string.period_restart_card_action_later)
    binding.periodConfirmYes.setOnClickListener(object : OnSingleClickListener() {
      override fun onSingleClick(v: View) {
        Blaster.logEvent("button_click_home_period_restart_yes", null)
        this@PeriodRestartCard.context.startActivity(PeriodTrackerActivity.createIntent(
            context, "period_restart", 0, null, true))
      }
    })
    binding.periodConfirmNo.setOnClickListener(object : OnSingleClickListener() {
      override fun onSingleClick(v: View) {
        Blaster.logEvent("button_click_home_period_restart_no", null)
        // The dismissal time is stored in epoch milliseconds from System.currentTimeMillis.
        localUserPrefs5.putLong(PREF_PERIOD_RESTART_CARD_DISMISS_TIME, System.currentTimeMillis())
        visibility = GONE
        // The event carries today's date and a CardItem of type PERIOD_RESTART_CARD whose data is
        // the literal string "no data".
        Train.getInstance()
            .post(
                HomeCardDismissEvent(SimpleDate.now(), CardItem
                    .create(CardType.PERIOD_RESTART_CARD, "no data")))
      }
    })
    radius = 0f
  }

  class PeriodRestartViewHolder(view: View)
    : BaseHomeFeedCard.BaseHomeFeedViewHolder(view) {
    private val mCard = view as PeriodRestartCard

    override fun bind(cardItem: CardItem, context: Context) {
      // This restores visibility because the No button sets this card to GONE and the same view
      // can be bound again.
      mCard.visibility = VISIBLE
    }
  }

  companion object {
    const val PREF_PERIOD_RESTART_CARD_DISMISS_TIME =
        "com.weldetra.android.period_restart_card_dismiss_time"
  }
}
