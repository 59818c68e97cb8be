/*
 * Builds the data for the cycle history smart card. It picks the current cycle, which is the
 * predicted cycle when prediction is on and otherwise the last valid cycle, plus the previous
 * valid cycle. Each cycle becomes an item holding index positions and a date-range label.
 * createClient produces the SMTCCycleHistory data, and createState casts that data back to wrap it
 * in a UiState whose Content draws SMTCycleHistoryCard.
 */
package com.weldetra.android.ui.home.compose.smartcard.cyclecard

import androidx.compose.runtime.Composable
import com.weldetra.android.data.KtUnStrippable
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.home.smart.AboutCycles
import com.weldetra.android.ui.home.smart.SMT
import com.weldetra.android.ui.home.smart.SMTCardData
import com.weldetra.android.ui.home.smart.SMTCardData.SMTClient.SMTCycle.SMTCCycleHistory

class SMTCycleHistoryFactory(
  val aboutCycles: AboutCycles,
) : SMT.CardFactory<SMTCCycleHistory>() {

  override suspend fun createClient(): SMTCCycleHistory {
    val cycle: CycleSummary? = when {
      aboutCycles.isPredictionOn -> aboutCycles.predictedCycle
      else -> aboutCycles.lastValidCycle
    }
    val prevCycle: CycleSummary? = aboutCycles.prevValidCycle

    // Items are ordered current cycle first, then the previous cycle. A null cycle is skipped, so
    // the list holds zero, one or two items.
    val data = buildList {
      cycle?.let {
        add(
          UiState.ItemData(
            peIndex = it.peIndex,
            ovuRangeStart = if (aboutCycles.hasLastFertileWindow) it.fbIndex else -1,
            ovuRangeEnd = if (aboutCycles.hasLastFertileWindow) it.feIndex else -1,
            todayIdx = if (aboutCycles.isPredictionOn) SimpleDate.now()
              .daysSince(it.pb) else -1,
            ovuIdx = it.ovIndex,
            cycleLength = it.cl,
            timeStr = formatCycleRange(it),
          )
        )
      }
      prevCycle?.let {
        add(
          UiState.ItemData(
            peIndex = it.peIndex,
            ovuRangeStart = if (aboutCycles.hasLastFertileWindow) it.fbIndex else -1,
            ovuRangeEnd = if (aboutCycles.hasLastFertileWindow) it.feIndex else -1,
            todayIdx = 0,
            ovuIdx = it.ovIndex,
            cycleLength = it.cl,
            timeStr = formatCycleRange(it),
          )
        )
      }
    }
    return SMTCCycleHistory(data)
  }

  override fun createState(data: SMTCardData): SMT.SMTUiState<SMTCCycleHistory> {
    // The cast throws ClassCastException for any other SMTCardData subtype.
    return UiState(data as SMTCCycleHistory)
  }

  fun formatCycleRange(summary: CycleSummary): String {
    val beginDate = summary.pb
    // The end is the last day of the cycle: a start of Mar 28 with cl 5 gives pb plus 4 days,
    // which is Apr 1.
    val endDate = summary.pb.addDays(summary.cl - 1)
    // When both dates share a month, the end shows only its day, as in "Mar 3 - 30". Otherwise it
    // shows "Mar 28 - Apr 1". The year printed is always the begin year.
    val endDateFormatter = if (beginDate.monthIndex() == endDate.monthIndex()) {
      "d"
    } else {
      "MMM d"
    }
    return "${beginDate.format("MMM d")} - ${endDate.format(endDateFormatter)}, ${beginDate.year()}"
  }

  class UiState(history: SMTCCycleHistory) : SMT.SMTUiState<SMTCCycleHistory>(history) {
    val items: List<ItemData> = history.items

    @Composable
    override fun Content(index: Int) {
      SMTCycleHistoryCard(uiState = this)
    }

    data class ItemData(
      val peIndex: Int,
      val ovuRangeStart: Int,
      val ovuRangeEnd: Int,
      val todayIdx: Int,
      val ovuIdx: Int,
      val cycleLength: Int,
      val timeStr: String,
    ) : KtUnStrippable
  }
}
