/*
 * Orders insights newest first by their date string and breaks ties by the newer timeCreated; both
 * companion instances apply this same ordering.
 */
package app.insight

import com.weldetra.android.roomdb.entity.Insight

class InsightComparator(private val mode: Int) : Comparator<Insight> {

    override fun compare(first: Insight, second: Insight): Int = when (mode) {
        0 -> {
            if (first.date == second.date) {
                // For example, with equal dates and timeCreated 5 and 9, the insight created at 9
                // sorts first.
                second.timeCreated.compareTo(first.timeCreated)
            } else {
                (second.date ?: "").compareTo(first.date ?: "")
            }
        }
        else -> {
            if (first.date == second.date) {
                second.timeCreated.compareTo(first.timeCreated)
            } else {
                (second.date ?: "").compareTo(first.date ?: "")
            }
        }
    }

    companion object {
        val DATE_DESC = InsightComparator(0)
        val DATE_DESC_TIP = InsightComparator(1)
    }
}
