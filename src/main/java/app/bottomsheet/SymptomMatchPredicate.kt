/*
 * Matches only the exact Symptom instance given at construction, by reference identity, and both
 * type codes behave the same.
 */
package app.bottomsheet

import com.weldetra.android.ui.dailylog.symptom.Symptom
import java.util.function.Predicate

class SymptomMatchPredicate(val inputSym: Symptom, val type: Int) :
    Predicate<Symptom> {
    override fun test(it: Symptom): Boolean =
        when (type) {
            0 -> it === inputSym
            else -> it === inputSym
        }
}
