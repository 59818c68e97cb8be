/*
 * Orders EmotionalItem or Symptom objects by how often they were logged, most-logged first, and
 * the type code picks which class both arguments are cast to. Items missing from the map count as
 * 0.
 */
package app.bottomsheet

import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.ui.home.bottomsheetlog.EmotionalItem

class LoggedTimesComparator(
    val loggedTimes: Map<out Any, Int>,
    val type: Int
) : Comparator<Any> {
    override fun compare(e1: Any, e2: Any): Int {
        return when (type) {
            0 -> {
                val item1 = e1 as EmotionalItem
                val item2 = e2 as EmotionalItem
                val c1 = loggedTimes[item1] ?: 0
                val c2 = loggedTimes[item2] ?: 0
                // Equal counts fall back to reversed name order, so "b" sorts before "a".
                if (c1 == c2) {
                    item2.getName().compareTo(item1.getName())
                } else c2 - c1
            }
            else -> {
                val symptom1 = e1 as Symptom
                val symptom2 = e2 as Symptom
                val c1 = loggedTimes[symptom1] ?: 0
                val c2 = loggedTimes[symptom2] ?: 0
                if (c1 == c2) {
                    symptom2.getName().compareTo(symptom1.getName())
                } else c2 - c1
            }
        }
    }
}
