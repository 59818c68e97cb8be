package app.tasks

import com.weldetra.android.data.CycleBrief

/**
 * Sort orders for the cycle lists that SwitchCallable builds before closing the gaps between
 * consecutive cycles: both walk the list forward, so each orders by start day, earliest first.
 */
object CycleBriefOrder {
    enum class Comparators : Comparator<CycleBrief> {
        BBT_CHART,
        OPK_RESULT;

        override fun compare(first: CycleBrief, second: CycleBrief): Int =
            first.startDay.compareTo(second.startDay)
    }
}
