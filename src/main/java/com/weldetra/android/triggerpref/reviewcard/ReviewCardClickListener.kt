/*
 * Handles clicks for a review prompt popup and for an insight chart tab, picking the behaviour
 * from the kind given at construction. The four untyped slots are cast differently for each kind,
 * so callers must pass them in the order each branch expects. For kinds 0 and 1 that order is a
 * boolean holder, a review card type, the popup and a layout; otherwise it is a card, a log item,
 * a chart binding and a label string. Both popup branches write cap and cool down state into
 * ReviewCardTriggerPref, then dismiss the popup.
 */
package com.weldetra.android.triggerpref.reviewcard

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import com.weldetra.android.R
import com.weldetra.android.databinding.CardPatternChartBinding
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.ratchet.Ratchet
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.insightv2.card.SymptomAndMoodCard
import com.weldetra.android.utils.IntentUtils
import com.weldetra.log.Blaster
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * Click listener shared by the review card popup buttons (kind 0: positive, kind 1: negative)
 * and the insight card's "this cycle" switch (any other kind).
 */
class ReviewCardClickListener(private val first: Any?, private val second: Any?,
                              private val third: Any?, private val fourth: Any?,
                              private val kind: Int) :
    View.OnClickListener {

  /**
   * Reorders its arguments so the popup lands in the third slot and the layout in the fourth,
   * matching the casts in the kind 1 branch.
   */
  constructor(isSubmit: Ref.BooleanRef, type: ReviewCardType, applyView: RelativeLayout,
              popup: ReviewCardPopup) : this(isSubmit, type, popup, applyView, 1)

  override fun onClick(p0: View?) {
    when (kind) {
      0 -> {
        val isSubmit = first as Ref.BooleanRef
        val type = second as ReviewCardType
        val popup = third as ReviewCardPopup
        val applyView = fourth as RelativeLayout
        // isSubmit.element picks the path: when true, the store listing opens; when false, the
        // typed feedback is sent by mail.
        if (isSubmit.element) {
          Blaster.logEvent("button_click_five_star_rate_us_now", "page_source", type.pageSource)
          IntentUtils.openAppInStore(popup.requireActivity())
        } else {
          Blaster.logEvent("button_click_less_five_star_send_feedback", "type", popup.defaultRating.toString(),
              "page_source", type.pageSource)
          val content = popup.binding!!.feedbackInput.text.toString()
          val activity = popup.activity
          // With no attached activity no mail is built, but the cap below is still recorded and
          // the popup still dismissed.
          if (activity != null) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@feedback.example"))
            // Falls back to an empty version name when there is no package manager or the package
            // lookup throws, so the mail can still be composed.
            val versionName: String = try {
              val packageManager = activity.packageManager
              if (packageManager != null) {
                packageManager.getPackageInfo(activity.packageName, 0).versionName
              } else {
                ""
              }
            } catch (e: PackageManager.NameNotFoundException) {
              Timber.tag("Ratchet").e(e)
              ""
            }
            val prefs = UserPrefs.getInstance(activity)
            var userId = prefs.getUserId()
            // Premium users get one fixed prefix and all others "N", and that prefix is joined to
            // the shortened user id in the mail body.
            val premiumMark = if (popup.userPlanManager.isPremium()) "P!16 " else "N"
            // Only the last five characters of the user id go into the mail
            if (userId.length > 5) {
              // For example, an id of "abcdefgh" becomes "defgh"; ids of five characters or fewer
              // are kept whole.
              userId = userId.substring(userId.length - 5, userId.length)
            }
            // The format arguments are positional, so their order has to match the placeholders of
            // review_feedback_email_content; the typed feedback text goes last.
            val emailContent = popup.getString(R.string.review_feedback_email_content,
                prefs.fullName, versionName, Build.VERSION.RELEASE, Ratchet.getDeviceName(),
                "Send feedback", "", "Luma", premiumMark + userId, content)
            intent.putExtra(Intent.EXTRA_TEXT, emailContent)
            intent.type = "message/rfc822"
            popup.activity!!.startActivity(Intent.createChooser(intent,
                popup.activity!!.getString(R.string.ratchet_feedback_email_chooser_title)))
          }
        }
        // Types in HOME_PAGE_AND_TTC skip the cap count; every other type records a cap entry
        // under its name.
        if (!ReviewCardTriggerPref.HOME_PAGE_AND_TTC.contains(type.name)) {
          ReviewCardTriggerPref.getInstance(applyView.context).recordCap(type.name)
        }
        // Any answer on this popup, positive or negative, starts a cool down ending
        // cooldown_day_count days from today (14 by default), stored as a date string.
        popup.activity?.let {
          ReviewCardTriggerPref.getInstance(it).putString("key.cool.down",
              SimpleDate.now().plusDays(
                  ReviewCardControlCache.getControlInt("cooldown_day_count", 14)).toString())
        }
        popup.dismiss()
      }
      1 -> {
        val isSubmit = first as Ref.BooleanRef
        val type = second as ReviewCardType
        val applyView = fourth as RelativeLayout
        val popup = third as ReviewCardPopup
        if (isSubmit.element) {
          Blaster.logEvent("button_click_five_star_rate_not_now",
              "page_source", type.pageSource)
        } else {
          Blaster.logEvent("button_click_less_five_star_rate_no_thanks",
              "page_source", type.pageSource)
        }
        if (!ReviewCardTriggerPref.HOME_PAGE_AND_TTC.contains(type.name)) {
          val key = applyView.context?.let { ReviewCardTriggerPref.getInstance(it) }
          key?.recordCap(type.name)
        }
        // Types outside HOME_PAGE_ONLY count toward the negative feedback cool down
        if (!ReviewCardTriggerPref.HOME_PAGE_ONLY.contains(type.name)) {
          val triggerPref = popup.activity?.let { ReviewCardTriggerPref.getInstance(it) }
          if (triggerPref != null) {
            val now = SimpleDate.now()
            val preCoolDownDates = triggerPref.coolDownDates
            // Copies the stored dates, appends today, and writes the list back as one
            // comma-separated string.
            val coolDownDates = preCoolDownDates.toMutableList()
            coolDownDates.add(now)
            triggerPref.putString("key.cool.down.no.date", coolDownDates.joinToString(",",
                transform = { it.toString() }))

            // If the user dismissed the dialog threshold times within the time window,
            // start the cool down
            val newCoolDownDates = triggerPref.coolDownDates
            val threshold =
                ReviewCardControlCache.getControlInt("negative_feedback_threshold", 3)
            val timeWindow =
                ReviewCardControlCache.getControlInt("negative_feedback_time_window", 30)
            val coolDownDays =
                ReviewCardControlCache.getControlInt("cooldown_day_count", 14)
            // The check compares the newest date with the one threshold positions back. For
            // example, with threshold 3 and window 30, the third dismissal starts a cool down if
            // it comes 24 days after the first, but not if it comes 31 days after.
            if (newCoolDownDates.size >= threshold &&
                newCoolDownDates[newCoolDownDates.lastIndex]
                    .daysSince(newCoolDownDates[newCoolDownDates.size - threshold]) <= timeWindow) {
              triggerPref.putString("key.cool.down", now.plusDays(coolDownDays).toString())
              // Clearing the list once a cool down starts means the next cool down needs threshold
              // fresh dismissals.
              triggerPref.putString("key.cool.down.no.date", "")
            }
          }
        }
        popup.dismiss()
      }
      else -> {
        val card = first as SymptomAndMoodCard<Any?>
        val logItem = second
        val binding = third as CardPatternChartBinding
        val info = fourth as String
        // suppressSwitchEvent skips the analytics event for one click only, since it is reset to
        // false right after.
        if (!card.suppressSwitchEvent) {
          Blaster.logEvent("button_click_insight_cycle_switch", mapOf(
              "data_type" to card.dataType,
              "log_type" to card.getItemName(logItem),
              "type" to "this_cycle"))
        }
        card.suppressSwitchEvent = false
        binding.thisCycleTab.setBackgroundResource(R.drawable.bg_left_corner_purple_solid)
        binding.thisCycleTab.setTextColor(Color.WHITE)
        binding.recentCyclesTab.setBackgroundResource(R.drawable.bg_right_corner_grey_stroke)
        binding.recentCyclesTab.setTextColor(Color.parseColor("#666666"))
        binding.stageInfo.visibility = View.GONE
        binding.stageLabel.text = info
        Timber.d("stageInfo, visible: %s, scale: %s",
            (binding.stageInfo.visibility == View.VISIBLE).toString(),
            binding.stageInfo.scaleX.toString())
        // Both running animators are cancelled so that only the cycle animation plays, started
        // again from its beginning.
        if (card.cycleAnimator.isRunning) {
          card.cycleAnimator.cancel()
        }
        if (card.trendAnimator.isRunning) {
          card.trendAnimator.cancel()
        }
        card.cycleAnimator.start()
      }
    }
  }
}
