/*
 * Reads seven numeric fields from the activity's layout, stores them as review-card trigger
 * thresholds in ReviewCardTriggerPref, then shows a toast. Each empty field falls back to a fixed
 * default, so saving an untouched form writes 10, 5, 14400, 86400, 30, 30 and 14 in field order.
 */
package com.weldetra.android.ui.debug

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast

import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.R
import com.weldetra.android.triggerpref.reviewcard.ReviewCardTriggerPref

class DebugHomeSaveReviewCardThresholdsClickListener(private val debugHomeActivity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(view: View) {
      // Views are looked up by id on each click rather than bound, so the activity's current
      // layout must contain all seven ids.
      val sincePeriodDaysText = (debugHomeActivity.findViewById<EditText>(R.id.sincePeriodStart)).getText().toString()
      // Empty text picks the default and other text is parsed: blank gives 10 and "12" gives 12.
      // Non-empty text must be a valid Int, because parseInt throws NumberFormatException
      // otherwise.
      val sincePeriodDays = (if (TextUtils.isEmpty(sincePeriodDaysText)) 10 else Integer.parseInt(sincePeriodDaysText))

      val appOpenDaysText = (debugHomeActivity.findViewById<EditText>(R.id.appOpenDays)).getText().toString()
      val appOpenDays = (if (TextUtils.isEmpty(appOpenDaysText)) 5 else Integer.parseInt(appOpenDaysText))

      val capTimeIntervalText = (debugHomeActivity.findViewById<EditText>(R.id.capTimeInterval)).getText().toString()
      val capTimeInterval = (if (TextUtils.isEmpty(capTimeIntervalText)) 14400 else Integer.parseInt(capTimeIntervalText))

      val capTimeIntervalForNewUserText = (debugHomeActivity.findViewById<EditText>(R.id.capTimeIntervalNewUser)).getText().toString()
      val capTimeIntervalForNewUser = (if (TextUtils.isEmpty(capTimeIntervalForNewUserText)) 86400 else Integer.parseInt(capTimeIntervalForNewUserText))

      val scenarioCycleDayCountText = (debugHomeActivity.findViewById<EditText>(R.id.scenarioCycleDay)).getText().toString()
      val scenarioCycleDayCount = (if (TextUtils.isEmpty(scenarioCycleDayCountText)) 30 else Integer.parseInt(scenarioCycleDayCountText))

      val negativeFeedbackTimeWindowText = (debugHomeActivity.findViewById<EditText>(R.id.negativeTimeWindow)).getText().toString()
      // The condition is inverted here, but the rule is the same: non-empty text is parsed and
      // empty text gives 30.
      val negativeFeedbackTimeWindow = (if (!TextUtils.isEmpty(negativeFeedbackTimeWindowText)) Integer.parseInt(negativeFeedbackTimeWindowText) else 30)

      val nagativeFeedbackPopupCoolDownCountText = (debugHomeActivity.findViewById<EditText>(R.id.coolDownDayas)).getText().toString()
      val nagativeFeedbackPopupCoolDownCount = (if (TextUtils.isEmpty(nagativeFeedbackPopupCoolDownCountText)) 14 else Integer.parseInt(nagativeFeedbackPopupCoolDownCountText))

      // All parsing finishes before the first putInt, so one unparsable field ends the click
      // before any threshold is saved.
      val pref = ReviewCardTriggerPref.getInstance(debugHomeActivity)
      pref.putInt("key.since.period.days.control", sincePeriodDays)
      pref.putInt("key.app.open.days.control", appOpenDays)
      pref.putInt("popup.cap.time.interval", capTimeInterval)
      pref.putInt("popup.cap.time.interval.for.user", capTimeIntervalForNewUser)
      pref.putInt("scenario.cycle.day.count", scenarioCycleDayCount)
      pref.putInt("negative.feedback.time.window", negativeFeedbackTimeWindow)
      pref.putInt("cooldown.day.count", nagativeFeedbackPopupCoolDownCount)
      Toast.makeText(debugHomeActivity, R.string.community_edit_topic_success, Toast.LENGTH_SHORT)
          .show()
    }
  }
