package com.weldetra.android.ui.signup

import android.app.Activity
import android.view.View
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.signup.PeriodSimpleEditorFragment.PeriodMonthAdapter
import com.weldetra.android.ui.signup.PeriodSimpleEditorFragment.PeriodMonthAdapter.DayViewHolder

/**
 * Click handler for one day cell; it changes adapter.statusByDate only when adapter.editable, but
 * it always refreshes the options menu and the list.
 */
class DayClickListener(val adapter: PeriodMonthAdapter) : View.OnClickListener {

  override fun onClick(v: View) {
    // The tag must be a DayViewHolder, or the cast throws; a holder with a null date is ignored.
    val date = (v.tag as DayViewHolder).date
    date?.let {
      if (adapter.editable) {
        val today = SimpleDate.now()
        val daysAfterToday = it.daysSince(today)
        if (daysAfterToday in 1..6 && (adapter.statusByDate[today] != true)
            || it.daysSince(SimpleDate.now()) >= 7) {
          // Days within the next week can only be marked once today is marked; later days never.
          return
        }

        if (adapter.statusByDate[it] == true) {
          // cancel period
          if (it.daysSince(SimpleDate.now()) == 0) {
            // if it's tapping today, we should remove all upcoming 6 days.
            for (i in 0..6) {
              // Tapping a marked today clears today and the six entries after it, offsets 0 to 6,
              // which are the same ones the guard above allows.
              adapter.statusByDate.remove(it.plusDays(i))
            }
          } else {
            adapter.statusByDate.remove(it)
          }
        } else if (!it.isAfterToday) {
          // look for a marked day within [-period length, period length)
          val userPeriodLength = if (adapter.prefs.nextPl0 > 0) adapter.prefs.nextPl0 else 5
          var hasNoPeriodAround = true
          // With a length of 5, offsets -5 to 4 are checked, so the tapped day itself counts as a
          // nearby mark.
          for (i in -userPeriodLength until userPeriodLength) {
            if (adapter.statusByDate[it.plusDays(i)] == true) {
              hasNoPeriodAround = false
              break
            }
          }

          if (hasNoPeriodAround) {
            val count = if (adapter.prefs.nextPl0 > 0) adapter.prefs.nextPl0 else 5
            for (i in 0 until count) {
              // Filled days stop before today plus 7, matching the rule that days seven or more
              // ahead are never marked.
              if (it.plusDays(i).isBefore(today.plusDays(7))) {
                adapter.statusByDate.put(it.plusDays(i), true)
              }
            }
          } else {
            // a marked day is nearby, so only this day is added.
            adapter.statusByDate.put(it, true)
          }
        } else {
          adapter.statusByDate.put(it, true)
        }
      }
      (adapter.context as Activity).invalidateOptionsMenu()
      adapter.notifyDataSetChanged()
    }
  }
}
