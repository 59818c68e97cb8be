/*
 * Draws the current-cycle card. CurrentCycleState splits a CycleSummary into phases, each with
 * zero-based day bounds and a date label, and finds the phase that holds today. CurrentCycleCard
 * reads that state twice: once for a segmented bar and once for a legend. currentPhase is a getter
 * that is recomputed on each access and compared to each phase by data-class equality.
 */
package com.weldetra.android.ui.cycleanalysis.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.cycleanalysis.compose.theme.BoldText
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor1
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor2
import com.weldetra.android.ui.cycleanalysis.compose.widget.SummaryType
import com.weldetra.android.ui.cycleanalysis.compose.widget.Wrapper

/**
 * The current cycle cut into its phases, with today's cycle day (zero-based, 0 is the period
 * begin date).
 */
data class CurrentCycleState(
  val cycle: CycleSummary,
  val todayCdIdx: Int = SimpleDate.now().daysSince(cycle.pb),
) {
  /**
   * Period, follicular phase, fertile window and luteal phase; without a fertile window only the
   * period and the days after it.
   */
  val phases: List<Phase> = buildList {
    // The period runs from pbIndex through peIndex, both ends included. The filter below then
    // drops any phase whose dayCount is not above zero.
    add(phase(SummaryType.Menstruation, cycle.pbIndex, cycle.peIndex))
    // A negative index on either end of the fertile window means the cycle has none. In that case
    // every day after the period becomes one phase, running up to cl - 1, the last zero-based day.
    if (cycle.fbIndex < 0 || cycle.feIndex < 0) {
      add(phase(SummaryType.NoMenstruation, cycle.peIndex + 1, cycle.cl - 1))
    } else {
      // The follicular phase fills the gap between the period and the fertile window. For example,
      // peIndex 4 and fbIndex 10 give days 5 through 9.
      add(phase(SummaryType.FollicularPhase, cycle.peIndex + 1, cycle.fbIndex - 1))
      add(phase(SummaryType.FertileWindow, cycle.fbIndex, cycle.feIndex))
      add(phase(SummaryType.LutealPhase, cycle.feIndex + 1, cycle.cl - 1))
    }
  }.filter { it.dayCount > 0 }

  /**
   * The phase today falls in, or null when today is outside the cycle.
   */
  val currentPhase: Phase? get() = phases.firstOrNull { todayCdIdx in it.cdIdxStart..it.cdIdxEnd }

  /**
   * Both ends of the range are offsets from the period begin date, formatted as "MMM d". With
   * start 5, the label starts five days after pb.
   */
  private fun phase(type: SummaryType, start: Int, end: Int): Phase {
    val range = "${cycle.pb.plusDays(start).toStringByFormat("MMM d")} - " +
      cycle.pb.plusDays(end).toStringByFormat("MMM d")
    return Phase(type, start, end, cycle.cl, range)
  }

  companion object
}

@Composable
fun CurrentCycleCard(uiState: CurrentCycleState) {
  // The plural day count below is read through the Context's resources rather than a composable
  // string helper.
  val resources = LocalContext.current.resources
  val cycle = uiState.cycle
  // Cycle days are shown one-based, so todayCdIdx 0 reads "CD 1".
  val title = buildString {
    append("${stringResource(R.string.cycle_chart_label_cd)} ${uiState.todayCdIdx + 1}")
    append(" | ")
    // cl serves twice: it picks the plural form, and it is the number shown.
    append(resources.getQuantityString(R.plurals._days, cycle.cl, cycle.cl))
    // The predicted marker is appended directly after the day count.
    if (cycle.isPredicted) {
      append("(${resources.getString(R.string.cycle_history_predicted)})")
    }
  }
  Wrapper.SectionView(title) {
    // one bar a phase, as wide as its share of the cycle
    Row(
      Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth()
        .height(12.dp)
        .clip(RoundedCornerShape(6.dp)),
      horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
      // Each segment is weighted by its dayCount, so its width matches its share of the cycle;
      // phases of 5, 4, 6 and 13 days split the bar in those proportions. Only the current phase
      // is drawn at full colour. When today lies outside every phase, all segments are faded.
      uiState.phases.forEach { phase ->
        Box(
          Modifier
            .weight(phase.dayCount.toFloat())
            .height(12.dp)
            .background(
              if (phase == uiState.currentPhase) phase.type.color else phase.type.color.copy(alpha = 0.4f)
            )
        )
      }
    }
    Column(Modifier.padding(16.dp)) {
      uiState.phases.forEach { phase ->
        Row(
          Modifier.padding(vertical = 4.dp),
          verticalAlignment = Alignment.CenterVertically
        ) {
          Box(
            Modifier
              .size(8.dp)
              .clip(CircleShape)
              .background(phase.type.color)
          )
          // Phase labels may contain line breaks, so they are flattened to fit one legend row.
          val name = stringResource(phase.type.labelRes).replace("\n", " ")
          // The current phase's name is set in bold with paletteColor2, and the others use
          // paletteColor1.
          if (phase == uiState.currentPhase) {
            BoldText(
              modifier = Modifier.padding(start = 8.dp).weight(1f),
              text = name,
              fontSize = 14.sp,
              color = paletteColor2
            )
          } else {
            Text(
              modifier = Modifier.padding(start = 8.dp).weight(1f),
              text = name,
              fontSize = 14.sp,
              color = paletteColor1
            )
          }
          // The phase's date range sits after the name; the name's weight pushes it to the end of
          // the row.
          Text(text = phase.dateRangeStr, fontSize = 12.sp, color = paletteColor1)
        }
      }
    }
  }
}
