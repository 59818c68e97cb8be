package listeners

import android.content.Context
import android.view.View
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.cycleanalysis.CycleAnalysisActivity
import com.weldetra.android.ui.editor.PeriodTrackerActivity
import com.weldetra.android.ui.home.cards.CycleAnalysisAndCycleChartEntryCard
import com.weldetra.log.Blaster
import events.ChartEvents

class CycleCardClickListener(
  val context: Context,
  val card: CycleAnalysisAndCycleChartEntryCard,
  val actionType: Int
) : View.OnClickListener {
  /**
   * Zero opens cycle analysis; any other value opens the period tracker, so unknown types land
   * there.
   */
  override fun onClick(view: View) {
    when (actionType) {
      0 -> {
        context.startActivity(CycleAnalysisActivity.createIntent(context, "analysis tab"))
        Blaster.logEvent("button_click_analysis_tab_cycle_analysis", null)
        // The badge is hidden locally and the entry click is recorded under the matching index,
        // zero or one.
        card.binding.cycleAnalysisBadge.visibility = View.GONE
        ChartEvents.postChartRedDotEvent(0, false, Train.getInstance())
      }
      else -> {
        context.startActivity(PeriodTrackerActivity.createIntent(context, "analysis_tab", 1, null))
        card.binding.cycleChartBadge.visibility = View.GONE
        // Index one marks the chart entry as clicked, pairing with the badge hidden above.
        ChartEvents.postChartRedDotEvent(1, false, Train.getInstance())
      }
    }
  }
}
