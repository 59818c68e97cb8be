package com.weldetra.android.ui.cycleanalysis

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.weldetra.android.R

class OneCycleHistory @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attr, defStyle) {

  init {
    View.inflate(context, R.layout.one_cycle_history, this)
  }

  fun bindSummary(summary: CycleSummary, showFertileWindow: Boolean) {
    val startDate = summary.startDate
    // Minus one because the start day is the first of cycleLength days, so a 28-day cycle from Mar
    // 1 ends Mar 28.
    val endDate = startDate.addDays(summary.cycleLength - 1)

    val sameYear = startDate.getYear() == endDate.getYear()
    val sameMonth = startDate.getMonth() == endDate.getMonth()

    // The start year is shown only when the range crosses a year boundary; the end always carries
    // its year.
    val startFormat = if (sameYear) "MMM d" else "MMM d, YYYY"
    val endFormat = if (sameMonth) "d, YYYY" else "MMM d, YYYY"

    var date = "${startDate.toStringByFormat(startFormat)} - ${endDate.toStringByFormat(endFormat)}"
    if (summary.current) {
      date += " (${resources.getString(R.string.cycle_history_current)})"
    }

    findViewById<TextView>(R.id.range).text = date

    var text = resources.getQuantityString(R.plurals.days_item, summary.cycleLength, summary.cycleLength)
    // A current cycle is marked predicted too, since its length is not final yet.
    if (summary.predicted || summary.current) {
      text += " (${resources.getString(R.string.cycle_history_predicted)})"
    }

    if (summary.pregnant) {
      findViewById<TextView>(R.id.pregnant_badge).visibility = View.VISIBLE
    } else {
      findViewById<TextView>(R.id.pregnant_badge).visibility = View.GONE
    }

    // Offset 0 draws the thumbnail from the cycle's first day.
    findViewById<CycleThumbnail>(R.id.thumbnail).setData(
        summary.cycleLength, 0, summary.periodLength, summary.fertileStart,
        summary.fertileEnd, summary.ovulationDay, summary.ov.toStringByFormat("MMM d"), text, summary.pregnant,
        showFertileWindow)
  }
}
