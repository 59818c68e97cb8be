/*
 * Orders emotions or symptoms for display: most recently logged first, then items in redDots ahead
 * of the rest, then a fixed tiebreak. The type code decides whether items are cast to Emotion
 * (MOOD) or Symptom (any other value). Each item's latest log date comes from the matching card's
 * getLatestLogDate, read through prefs.
 */
package app.insight.symptom

import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.ui.dailylog.emotion.Emotion
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.ui.insightv2.card.MoodCard
import com.weldetra.android.ui.insightv2.card.SymptomCard

class RedDotComparator(val prefs: LocalUserPrefs, val redDots: MutableList<*>, val type: Int): Comparator<Any>{
    override fun compare(object0: Any?, object1: Any?): Int {
        return if(type == MOOD){
            val emotion0 = object0 as Emotion
            val emotion1 = object1 as Emotion
            // Never-logged items map to -1, which places them behind any logged item whose day
            // count is 0 or more.
            var date0 = MoodCard.getLatestLogDate(prefs, emotion0)?.daysSinceReference() ?: -1
            val date1 = MoodCard.getLatestLogDate(prefs, emotion1)?.daysSinceReference() ?: -1
            // date1 - date0 sorts newest first: day counts 10 and 7 give -3, so the 10-day item
            // comes first.
            if(date0 == date1){
                val redDot0 = if(redDots.contains(emotion0))1 else 0
                val redDot1 = if(redDots.contains(emotion1))1 else 0
                if(redDot0 == redDot1){
                    // Final tie breaks on the card's fixed emotion order. The !! throws if an
                    // emotion is missing from emotionIndexMap.
                    return MoodCard.emotionIndexMap[emotion0]!!.compareTo(MoodCard.emotionIndexMap[emotion1]!!)
                }else{
                    // Red-dotted item first: the result is -1 when only object0 is in redDots.
                    return redDot1 - redDot0
                }
            }else return date1 - date0
        }else{
            val symptom0 = object0 as Symptom
            val symptom1 = object1 as Symptom
            var date0 = SymptomCard.getLatestLogDate(prefs, symptom0)?.daysSinceReference() ?: -1
            val date1 = SymptomCard.getLatestLogDate(prefs, symptom1)?.daysSinceReference() ?: -1
            if(date0 == date1){
                val redDot0 = if(redDots.contains(symptom0))1 else 0
                val redDot1 = if(redDots.contains(symptom1))1 else 0
                if(redDot0 == redDot1){
                    // Symptoms tie break by name using case-sensitive String ordering.
                    return symptom0.name.compareTo(symptom1.name)
                }else{
                    return redDot1 - redDot0
                }
            }else return date1 - date0
        }
    }

    companion object{
        const val SYMPTOM = 1
        const val MOOD = 0
    }
}
