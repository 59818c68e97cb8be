/*
 * Orders temperature chart points by ascending day, with equal days giving 0; the shared instance
 * has no state, so every caller can use it.
 */
package app.bbt

import com.weldetra.android.ui.bbt.ChartView
import java.util.Comparator

class TemperatureComparator : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val t1 = o1 as ChartView.TemperatureChartData
        val t2 = o2 as ChartView.TemperatureChartData
        return if (t1.day > t2.day) 1 else if (t1.day < t2.day) -1 else 0
    }

    companion object {
        val instance = TemperatureComparator()
    }
}
