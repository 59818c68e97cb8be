/*
 * Resets the review-card trigger state. It clears the stored prefs, sets four static flags on
 * ReviewCardTriggerPref to false, stores 0 under key.save.log and empties the recent trigger
 * dates, then shows a toast.
 */
package com.weldetra.android.ui.debug

import android.view.View
import android.widget.Toast

import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.R
import com.weldetra.android.triggerpref.reviewcard.ReviewCardTriggerPref

import kotlin.collections.emptyList

import timber.log.Timber

class DebugHomeResetReviewCardPrefClickListener(private val debugHomeActivity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(view: View) {
      val pref = ReviewCardTriggerPref.getInstance(debugHomeActivity)
      Timber.tag(pref.prefName).d("reset")
      // clear runs before putInt, so key.save.log ends holding 0 rather than being absent.
      pref.clear()
      ReviewCardTriggerPref.sessionFlag = false
      ReviewCardTriggerPref.checkedFlag = false
      ReviewCardTriggerPref.forecastFlag = false
      ReviewCardTriggerPref.markedFlag = false
      pref.putInt("key.save.log", 0)
      ReviewCardTriggerPref.recentTriggerDates = emptyList()
      Toast.makeText(debugHomeActivity, R.string.community_edit_topic_success, Toast.LENGTH_SHORT)
          .show()
    }
  }
