/*
 * Builds the home-feed card that shows whether the partner has logged today, with a nudge button
 * and links to a recap screen and GeniusActivity. init reads the partner's name and image from
 * PartnerPrefs, sets the title and avatar, and wires the nudge and Genius buttons. The holder
 * passes each bound DailyLog to setDailyLog, which stores it, wires the recap button and posts a
 * nudge refresh. Both updateNudgeView and the nudge click set the button through showNudge, and
 * the nudged flag is stored per date in NudgePrefs, so a later refresh keeps the button disabled.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

import com.weldetra.android.R
import com.weldetra.android.data.RandomNudge
import com.weldetra.android.event.NudgePartnerClickEvent
import com.weldetra.android.prefs.NudgePrefs
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.gg.GeniusActivity
import com.weldetra.android.ui.home.DailyInfoManager
import com.weldetra.android.ui.insight.SummaryActivity
import com.weldetra.android.ui.widget.Avatar
import com.weldetra.log.Blaster

class PartnerDailyLogCard(context: Context, attrs: AttributeSet? = null)
  : BaseHomeFeedCard(context, attrs) {
  private val partnerPrefs: PartnerPrefs = PartnerPrefs(context)
  /**
   * Null until the first bind. Until then, nudge taps do nothing and updateNudgeView treats the
   * day as not logged and uses today's date.
   */
  private var dailyLog: DailyLog? = null

  companion object {
    @JvmStatic
    fun openGenius(card: PartnerDailyLogCard) {
      card.context.startActivity(Intent(card.context, GeniusActivity::class.java))
    }

    @JvmStatic
    fun runNudgeRefresh(card: PartnerDailyLogCard) {
      card.updateNudgeView()
    }
  }

  class PartnerLogViewHolder(itemView: View) : BaseHomeFeedViewHolder(itemView) {
    /**
     * The cast holds because createViewHolder builds this holder only with the card itself.
     */
    val card: PartnerDailyLogCard = itemView as PartnerDailyLogCard
    override fun bindItem(item: CardItem, context: Context) {
      val data = item.data
      if (data is DailyLog) {
        card.setDailyLog(data)
      }
    }
  }

  init {
    LayoutInflater.from(context).inflate(R.layout.home_partner_daily_log, this, true)
    layoutParams = createLayoutParams(context)

    val partnerName = partnerPrefs.firstName
    // Falls back to the default title when the name is null or empty.
    val title = if (!partnerName.isNullOrEmpty()) {
      context.getString(R.string.partner_log_card_title, partnerName)
    } else {
      context.getString(R.string.partner_log_card_title_default);
    }

    val background = partnerPrefs.profileImageUrl

    findViewById<TextView>(R.id.cardTitle).text = title
    findViewById<Avatar>(R.id.avatar).bind(title, background)

    val hasFreeway = PremiumManager.isPremium()
    // The Genius button is hidden for premium users.
    findViewById<AppCompatButton>(R.id.viewGeniusBtn).visibility = if (hasFreeway) GONE else VISIBLE;

    findViewById<AppCompatButton>(R.id.nudgeButton).setOnClickListener {
      // Order matters: the nudged flag is saved under the date string first, so any refresh shows
      // the disabled state. Then the event is posted and a new random nudge is shown as already
      // nudged.
      dailyLog?.let {
        NudgePrefs(context).setNudged(it.date.toString(), true)
        Train.getInstance().post(NudgePartnerClickEvent(it.date))
        val randomNudge = DailyInfoManager.getRandomNudge(context)
        showNudge(randomNudge, true)
        // The logged text is the new nudge's hint and buttonText, not the nudgedButtonText now on
        // the button.
        val params = hashMapOf<String, String>().apply {
          put("nudge_text", randomNudge.hint)
          put("button_text", randomNudge.buttonText)
        }
        Blaster.logEvent("android button clicked - home nudge partner", params)
        Blaster.logEvent("button_click_home_partner_card_nudge_partner", null)
      }
    }

    findViewById<AppCompatButton>(R.id.viewGeniusBtn).setOnClickListener {
      Companion.openGenius(this)
    }
  }

  override fun createViewHolder(): BaseHomeFeedViewHolder {
    return PartnerLogViewHolder(this)
  }

  private fun updateNudgeView() {
    val partnerName = partnerPrefs.firstName
    val resources = context.resources
    val todayLogged = dailyLog?.isLogged() ?: false
    val date = dailyLog?.date ?: SimpleDate.today()
    if (todayLogged) {
      findViewById<AppCompatButton>(R.id.nudgeButton).visibility = GONE
      findViewById<TextView>(R.id.nudgeHintTextView).let {
        it.visibility = VISIBLE
        it.text = resources.getString(R.string.partner_logged_sensitive_today, partnerName)
      }
    } else {
      // The nudge is cached in DailyInfoManager and created once if absent, so the hint stays the
      // same across refreshes.
      val randomNudge = DailyInfoManager.randomNudge ?: RandomNudge(context).apply {
        DailyInfoManager.randomNudge = this
      }
      findViewById<TextView>(R.id.nudgeHintTextView).text = randomNudge.hint
      findViewById<AppCompatButton>(R.id.nudgeButton).visibility = VISIBLE

      // After a tap for a date D, the flag for D.toString() is true, so this shows
      // nudgedButtonText with the button disabled.
      val nudged = NudgePrefs(context).isNudged(date.toString())
      showNudge(randomNudge, nudged)
    }
  }

  /**
   * Refreshing on attach picks up any nudged flag saved while the card was detached.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    updateNudgeView()
  }

  fun setDailyLog(dailyLog: DailyLog) {
    this.dailyLog = dailyLog

    // A log with no date opens the recap for today.
    val date = dailyLog.date ?: SimpleDate.today()
    val recapDate = date
    findViewById<ConstraintLayout>(R.id.viewRecapButton)
        .setOnClickListener({
          Blaster.logEvent("button_click_home_partner_card_view_recap", null)
          context.startActivity(SummaryActivity.createIntent(context, recapDate, true))
        })

    // Defers the refresh to the view's message queue instead of running it during bind.
    post {
      runNudgeRefresh(this)
    }
  }

  /**
   * A nudged state shows nudgedButtonText with the button disabled; otherwise it shows buttonText
   * with the button enabled.
   */
  private fun showNudge(nudge: RandomNudge, nudged: Boolean) {
    val text = if (nudged) nudge.nudgedButtonText else nudge.buttonText
    findViewById<AppCompatButton>(R.id.nudgeButton).let {
      it.text = text
      it.isEnabled = !nudged
    }
  }
}
