/*
 * A RelativeLayout that inflates a ring layout and shows one cycle phase as a date range, a large
 * day count above the phase label, and an arc on a SausageRing. bindPhase turns the phase's start
 * and length into angles relative to the cycle length. It colors the text and the arc from the
 * phase's color resources. With no dates it only shows a dashed placeholder, and startAnimation
 * asks the ring to animate.
 */
package com.weldetra.android.ui.cycleanalysis

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.weldetra.android.R
import com.weldetra.android.trion.data.SimpleDate

class CyclePhaseRing(context: Context, attr: AttributeSet?) :
    RelativeLayout(context, attr, 0) {

  /**
   * Each phase pairs a display label with three color resource ids: the arc color, the lighter
   * track color and the text color. The two-word phases carry a line break in their label.
   */
  enum class CyclePhase(
    val label: String,
    @ColorRes val color: Int,
    @ColorRes val lightColor: Int,
    @ColorRes val textColor: Int
  ) {
    PERIOD("Period", R.color.cyclePhasePeriod, R.color.cyclePhasePeriodLight,
        R.color.cyclePhasePeriodText),
    OVULATION("Most fertile", R.color.cyclePhaseOvulation, R.color.cyclePhaseOvulationLight,
        R.color.cyclePhaseOvulationText),
    FOLLICULAR("Follicular\n phase", R.color.cyclePhaseFollicular, R.color.cyclePhaseFollicularLight,
        R.color.cyclePhaseFollicularText),
    LUTEAL("Luteal\n phase", R.color.cyclePhaseLuteal, R.color.cyclePhaseLutealLight,
        R.color.cyclePhaseLutealText);
  }

  /**
   * Both are resolved once, right after inflation, from the inflated layout's length and date
   * TextViews.
   */
  var lengthView: TextView
  var dateView: TextView

  init {
    View.inflate(context, R.layout.cycle_phase_ring, this)
    lengthView = findViewById(R.id.length)
    dateView = findViewById(R.id.date)
  }

  /**
   * cycleStartDate anchors the arc's offset and cycleLength scales it to degrees. startDate and
   * endDate may be null, and the date, count and ring are updated only when both are present.
   */
  fun bindPhase(phase: CyclePhase, cycleLength: Int, cycleStartDate: SimpleDate,
      startDate: SimpleDate?, endDate: SimpleDate?) {


    if(startDate != null && endDate != null) {
      // Days from the cycle start to the phase start, used for the arc's starting angle.
      val offset = startDate.daysSince(cycleStartDate)
      // Adding 1 counts both ends, so a phase from day 3 to day 7 lasts 5 days.
      val duration = endDate.daysSince(startDate) + 1
      // The month is dropped from the end when both dates share a month, giving "Mar 3 - 7" versus
      // "Mar 28 - Apr 2".
      val dateText =
          "${startDate.toStringByFormat("MMM d")} - ${if (startDate.month() == endDate.month()) {
            endDate.toStringByFormat("d")
          } else {
            endDate.toStringByFormat("MMM d")
          }}"
      findViewById<TextView>(R.id.date).text = dateText

      // Pluralized day text formatted with duration; the size span below assumes the text begins
      // with that number.
      val labelText = resources.getQuantityString(R.plurals.days_item, duration, duration)
      val spannable = SpannableString("$labelText\n${phase.label}")
      // Only the leading digits are enlarged: for duration 12 the span covers the first two
      // characters.
      spannable.setSpan(RelativeSizeSpan(2.2f), 0, duration.toString().length,
          Spannable.SPAN_INCLUSIVE_INCLUSIVE)
      // The text color spans the whole string, both the count and the phase label.
      spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, phase.textColor)), 0, spannable.length,
          Spannable.SPAN_INCLUSIVE_INCLUSIVE)

      findViewById<TextView>(R.id.length).text = spannable

      val ring = findViewById<SausageRing>(R.id.sausage)

      // The Float total keeps the angle division from truncating to whole degrees.
      val total = cycleLength.toFloat()
      val mainColor: Int = ContextCompat.getColor(context, phase.color)
      val trackColor: Int = ContextCompat.getColor(context, phase.lightColor)
      // The start angle is the offset's share of a full circle, so offset 14 in a 28-day cycle
      // gives 180 degrees.
      ring.start = 360 * offset / total
      // end is set from duration alone, so duration 5 of 28 gives about 64.3 degrees whatever the
      // offset.
      ring.end = 360 * duration / total
      ring.mainColor = mainColor
      ring.trackColor = trackColor

    } else {
      // no data for this phase, show a placeholder with the label
      val labelText = "--\n${phase.label}"
      val spannable = SpannableString(labelText)
      spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, phase.textColor)),
          0,
          spannable.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
      findViewById<TextView>(R.id.length).text = spannable
    }
  }

  /**
   * Triggers the ring's animateInCircle and does not rebind any values.
   */
  fun startAnimation() {
    findViewById<SausageRing>(R.id.sausage).animateInCircle()
  }
}
