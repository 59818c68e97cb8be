/*
 * A ConstraintLayout row summarizing one cycle from a CycleSummary, with a formatted date range, a
 * pregnancy badge and a CycleThumbnail. bindSummary derives the end date from the summary and
 * picks date formats that avoid repeating the year or month. It adds the current and predicted
 * markers and passes the indexes and texts through to the thumbnail.
 */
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
    val startDate = summary.pb
    // The last day is pb plus cl − 1 days, so cl = 28 ends 27 days after pb.
    val endDate = startDate.addDays(summary.cl - 1)

    val sameYear = startDate.year() == endDate.year()
    val sameMonth = startDate.month() == endDate.month()

    // The start shows its year only when the range crosses a year. The end omits its month when
    // both dates share a month, so a same-month range reads like "Mar 3 - 30," followed by the
    // year.
    val startFormat = if (sameYear) "MMM d" else "MMM d, YYYY"
    val endFormat = if (sameMonth) "d, YYYY" else "MMM d, YYYY"

    var date = "${startDate.toStringByFormat(startFormat)} - ${endDate.toStringByFormat(endFormat)}"
    // A current cycle gets the current marker on its range and, below, also the predicted marker
    // on its length text.
    if (summary.isCurrent) {
      date += " (${resources.getString(R.string.cycle_history_current)})"
    }

    findViewById<TextView>(R.id.range).text = date

    var text = resources.getQuantityString(R.plurals.days_item, summary.cl, summary.cl)
    if (summary.isPredicted || summary.isCurrent) {
      text += " (${resources.getString(R.string.cycle_history_predicted)})"
    }

    if (summary.isInPregnant) {
      findViewById<TextView>(R.id.pregnant_badge).visibility = View.VISIBLE
    } else {
      findViewById<TextView>(R.id.pregnant_badge).visibility = View.GONE
    }

    // The thumbnail receives the day text built above, the caller's fertile-window flag and the
    // summary's indexes, with peIndex passed plus one.
    findViewById<CycleThumbnail>(R.id.thumbnail).setData(
        summary.cl, 0, summary.peIndex + 1, summary.fbIndex,
        summary.feIndex, summary.ovIndex, summary.ov.toStringByFormat("MMM d"), text, summary.isInPregnant,
        showFertileWindow)
  }
}
