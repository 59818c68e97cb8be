package events

import com.weldetra.android.event.UpdateChartRedDotEvent
import com.weldetra.android.trion.base.Train

/**
 * Posts the red dot of one chart (by its index) on the bus: shown after a log that the chart
 * draws was saved, hidden once the chart was opened.
 */
object ChartEvents {
  @JvmStatic
  fun postChartRedDotEvent(value: Int, show: Boolean, train: Train) {
    train.post(UpdateChartRedDotEvent(value, show))
  }
}
