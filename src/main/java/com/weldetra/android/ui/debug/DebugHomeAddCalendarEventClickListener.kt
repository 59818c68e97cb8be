/*
 * Opens an ACTION_INSERT screen for the event MIME type, prefilled with a one-hour busy event that
 * starts now, so handing events to a calendar app can be tried from the debug screen.
 */
package com.weldetra.android.ui.debug

import android.content.Intent
import android.provider.CalendarContract
import android.view.View

import butterknife.internal.DebouncingOnClickListener

import java.util.Calendar

class DebugHomeAddCalendarEventClickListener(private val debugHomeActivity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(view: View) {
      // Both times come from one Calendar snapshot, so the event spans exactly 60 × 60 × 1000 =
      // 3,600,000 ms. For example, a begin of 1,000 gives an end of 3,601,000.
      val calendar = Calendar.getInstance()
      val beginTime = calendar.getTimeInMillis()
      val endTime = calendar.getTimeInMillis() + 60 * 60 * 1000
      val intent = Intent(Intent.ACTION_INSERT)
          .setType("vnd.android.cursor.item/event")
          .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
          .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
          .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false)
          .putExtra(CalendarContract.Events.TITLE, "this is title")
          .putExtra(CalendarContract.Events.DESCRIPTION, "this is description")
          .putExtra(CalendarContract.Events.EVENT_LOCATION, "")
          .putExtra(CalendarContract.Events.RRULE, "")
          .putExtra(CalendarContract.Events.RDATE, "")
          .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
      // If no installed app handles this intent, startActivity throws ActivityNotFoundException.
      debugHomeActivity.startActivity(intent)
    }
  }
