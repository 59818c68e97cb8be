/*
 * Packs many unrelated orderings into one Comparator<Any?>, with the constructor's kind choosing
 * which one compare applies. Each branch casts both arguments to the types that ordering expects
 * and compares fields such as dates, counts, votes, timestamps or file names. The companion
 * exposes one shared instance per kind, and callers pick an ordering by picking an instance. No
 * state exists beyond kind, so an instance's result depends only on its two arguments. A kind that
 * matches no branch falls through to a reverse file-name ordering.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sorting

import androidx.compose.ui.node.LayoutNode
import com.weldetra.android.data.CycleBrief
import com.weldetra.android.prime.community.PollOption
import com.weldetra.android.roomdb.entity.ChangeLog
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.roomdb.entity.Insight
import com.weldetra.android.roomdb.entity.Nutrition
import com.weldetra.android.roomdb.entity.StatusHistory
import com.weldetra.android.ui.cycleanalysis.MostLoggedItem
import com.weldetra.android.ui.dailylog.emotion.Emotion
import com.weldetra.android.ui.dailylog.emotion.EmotionActivity
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.ui.dailylog.symptom.SymptomActivity
import com.weldetra.android.ui.home.compose.chartcard.HomeChartCardViewModel
import com.weldetra.android.ui.home.smart.SMTCardData
import com.google.android.exoplayer2.upstream.cache.CacheSpan
import com.google.common.base.Preconditions
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import java.io.File

// Comparators selected by kind; the companion holds the shared instances
class ProductSorter(@JvmField val kind: Int) : Comparator<Any?> {

    /**
     * Each branch casts both arguments unchecked, so arguments of the wrong type throw
     * ClassCastException; a kind outside 0 to 20 skips the when and reaches the file-name fallback
     * at the end.
     */
    override fun compare(first: Any?, second: Any?): Int {
        when (kind) {
            0 -> {
                val node1 = first as LayoutNode
                val node2 = second as LayoutNode
                val v1 = node1.zIndex
                val v2 = node2.zIndex
                // Ties on zIndex are broken by placeOrder.
                return if (v1 == v2) node1.placeOrder.compareTo(node2.placeOrder) else v1.compareTo(v2)
            }
            1 -> {
                val o1 = first as Pair<Number, Number>
                val o2 = second as Pair<Number, Number>
                // Orders pairs by second minus first, ascending: (2, 5) has range 3 and (1, 10)
                // has range 9, so compare returns 3 - 9 = -6 and (2, 5) sorts first. Both
                // components are truncated with toInt before subtracting.
                val range1 = o1.second.toInt() - o1.first.toInt()
                val range2 = o2.second.toInt() - o2.first.toInt()
                return range1 - range2
            }
            2 -> {
                // Ascending by startDay; kind 3 compares the same way.
                return (first as CycleBrief).startDay - (second as CycleBrief).startDay
            }
            3 -> {
                return (first as CycleBrief).startDay - (second as CycleBrief).startDay
            }
            4 -> {
                // Ascending by date through the date's own compareTo; kinds 5 and 16 order
                // DailyLog the same way.
                return (first as Nutrition).date.compareTo((second as Nutrition).date)
            }
            5 -> {
                val log1 = first as DailyLog
                val log2 = second as DailyLog
                return log1.date.compareTo(log2.date)
            }
            6 -> {
                val entry1 = first as Array<String>
                val entry2 = second as Array<String>
                // Each entry must hold exactly two strings; checkState throws
                // IllegalStateException otherwise. Only index 0 takes part in the order.
                Preconditions.checkState(entry1.size == 2)
                Preconditions.checkState(entry2.size == 2)
                // Parsing first makes the order numeric, so "10" sorts after "9", whereas string
                // comparison would put it before; a value that is not a number throws
                // NumberFormatException.
                val x = entry1[0].toInt()
                val y = entry2[0].toInt()
                return x.compareTo(y)
            }
            7 -> {
                // Delegates to StatusHistory's own comparator, so that class defines this order.
                return StatusHistory.TreatmentHistoryStartDateComparator.compare(first as StatusHistory, second as StatusHistory)
            }
            8 -> {
                val log1 = first as ChangeLog
                val log2 = second as ChangeLog
                // ascending by id
                return log1.id.compareTo(log2.id)
            }
            9 -> {
                val item1 = first as MostLoggedItem?
                val item2 = second as MostLoggedItem?
                // nulls first, then by count descending, then by name
                return if (item1 == item2) {
                    // Uses equals, so two equal items or two nulls compare as 0.
                    0
                } else if (item1 == null) {
                    -1
                } else if (item2 == null) {
                    1
                } else
                    when {
                        // A higher count sorts first: counts 5 and 3 give -1, putting the 5 ahead;
                        // equal counts fall back to ascending name.
                        item1.count > item2.count -> -1
                        item1.count < item2.count -> 1
                        else -> item1.name.compareTo(item2.name)
                    }
            }
            10 -> {
                val entry1 = first as Map.Entry<Emotion, Int>
                val entry2 = second as Map.Entry<Emotion, Int>
                val emotionLevels = EmotionActivity.emotions
                return when {
                    // A higher value sorts first through entry2.value - entry1.value: values 4 and
                    // 2 give -2. Equal values order names descending, because the keys are
                    // compared in swapped order.
                    entry1.value == entry2.value -> {
                        entry2.key.name.compareTo(entry1.key.name)
                    }
                    else -> entry2.value - entry1.value
                }
            }
            11 -> {
                val entry1 = first as Map.Entry<Symptom, Int>
                val entry2 = second as Map.Entry<Symptom, Int>
                val intensityLevels = SymptomActivity.intensityLevels
                // Same ordering as kind 10, applied to symptom entries.
                return when {
                    entry1.value == entry2.value -> {
                        entry2.key.name.compareTo(entry1.key.name)
                    }
                    else -> entry2.value - entry1.value
                }
            }
            12 -> {
                val v1 = first as CycleBrief
                val v2 = second as CycleBrief
                // Newest startDay first, the reverse of kinds 2 and 3.
                return when {
                    // startDay 10 against 20 gives 1, so the day-20 brief comes first.
                    v1.startDay < v2.startDay -> 1
                    v1.startDay > v2.startDay -> -1
                    else -> 0
                }
            }
            13 -> {
                val a = first as PollOption
                val b = second as PollOption
                return when {
                    a.votes > b.votes -> {
                        -1
                    }
                    // After the strict check above, this branch sees only equal votes, so ties go
                    // to ascending optionText and fewer votes fall to 1; 7 votes against 3 gives
                    // -1.
                    a.votes >= b.votes -> {
                        a.optionText.compareTo(b.optionText)
                    }
                    else -> {
                        1
                    }
                }
            }
            14 -> {
                val item1 = first as HomeChartCardViewModel.PatternItem?
                val item2 = second as HomeChartCardViewModel.PatternItem?
                return if (item1 == item2) {
                    0
                } else if (item1 == null) {
                    -1
                } else if (item2 == null) {
                    1
                } else if (item1.count > item2.count) {
                    -1
                } else if (item1.count < item2.count) {
                    1
                } else {
                    item1.name.compareTo(item2.name)
                }
            }
            15 -> {
                val a = first as Pair<Number, SMTCardData.SMTClient>
                val b = second as Pair<Number, SMTCardData.SMTClient>
                return when {
                    // The newest updatedTs sorts first; equal timestamps reach the next branch,
                    // which orders by the pair's first number ascending after toInt, so indexes 2
                    // and 5 give -3.
                    a.second.updatedTs > b.second.updatedTs -> {
                        -1
                    }
                    a.second.updatedTs >= b.second.updatedTs -> {
                        a.first.toInt() - b.first.toInt()
                    }
                    else -> {
                        1
                    }
                }
            }
            16 -> {
                val log1 = first as DailyLog
                val log2 = second as DailyLog
                return log1.date.compareTo(log2.date)
            }
            17 -> {
                val insight1 = first as Insight
                val insight2 = second as Insight

                // Returns 0 only for the same instance or for insights sharing both type and date;
                // every other pair gives -1 in either argument order.
                return if (insight1 !== insight2 &&
                    (insight1.type != insight2.type || insight1.date != insight2.date)
                ) -1 else 0
            }
            18 -> {
                val insight1 = first as Insight
                val insight2 = second as Insight
                return when {
                    // Premium insights move ahead of non-premium ones; two premium or two
                    // non-premium insights compare as 0, leaving their relative order to the sort
                    // being run.
                    insight1 === insight2 -> 0
                    insight1.isPremium() && insight2.isPremium() -> 0
                    insight1.isPremium() -> -1
                    insight2.isPremium() -> 1
                    else -> 0
                }
            }
            19 -> {
                val span1 = first as CacheSpan
                val span2 = second as CacheSpan
                // The Long values are compared rather than their difference returned, so no Long
                // is narrowed to Int. Earlier lastTouchTimestamp comes first, and a tie uses CacheSpan's own
                // ordering.
                val lastTouchTimestampDiff = span1.lastTouchTimestamp - span2.lastTouchTimestamp
                // Timestamps 100 and 250 give -1, so the span touched earlier comes first.
                return if (lastTouchTimestampDiff == 0L) {
                    span1.compareTo(span2)
                } else if (span1.lastTouchTimestamp < span2.lastTouchTimestamp) -1 else 1
            }
            20 -> {
                val o1 = first as File
                val o2 = second as File
                val fileCharset = CrashlyticsReportPersistence.UTF_8
                val s1 = o1.name
                val prefixLength = CrashlyticsReportPersistence.EVENT_NAME_LENGTH
                // Only the first EVENT_NAME_LENGTH characters of each name are compared,
                // ascending, so names that differ only after that prefix compare as 0; a name
                // shorter than the prefix makes substring throw StringIndexOutOfBoundsException.
                return s1.substring(0, prefixLength).compareTo(o2.name.substring(0, prefixLength))
            }
        }
        // file names in reverse order
        val o1 = first as File
        val o2 = second as File
        val fileCharset = CrashlyticsReportPersistence.UTF_8
        // Reached by kind 21 or any other kind the when does not match; swapping the operands
        // makes "b" sort before "a".
        return o2.name.compareTo(o1.name)
    }

    /**
     * One shared instance per kind; kind 12 has no field here, so ProductSorter(12) must be built
     * directly to use it.
     */
    companion object {
        @kotlin.jvm.JvmField
        val BY_LAYOUT_NODE_FLOAT = ProductSorter(0)

        @kotlin.jvm.JvmField
        val BY_PAIR_RANGE = ProductSorter(1)

        @kotlin.jvm.JvmField
        val BY_CYCLE_BRIEF = ProductSorter(2)

        @kotlin.jvm.JvmField
        val BY_CYCLE_BRIEF_SECOND = ProductSorter(3)

        @kotlin.jvm.JvmField
        val BY_NUTRITION_DATE = ProductSorter(4)

        @kotlin.jvm.JvmField
        val comparator = ProductSorter(5)

        @kotlin.jvm.JvmField
        val migrationOrder = ProductSorter(6)

        @kotlin.jvm.JvmField
        val BY_STATUS_HISTORY = ProductSorter(7)

        @kotlin.jvm.JvmField
        val BY_CHANGE_LOG_ID = ProductSorter(8)

        @kotlin.jvm.JvmField
        val BY_MOST_LOGGED_ITEM = ProductSorter(9)

        @kotlin.jvm.JvmField
        val ENTRY_COMPARATOR = ProductSorter(10)

        @kotlin.jvm.JvmField
        val BY_LOGGED_TIMES = ProductSorter(11)

        @kotlin.jvm.JvmField
        val BY_POLL_OPTION = ProductSorter(13)

        @kotlin.jvm.JvmField
        val BY_PATTERN_ITEM = ProductSorter(14)

        @kotlin.jvm.JvmField
        val indexedCardComparator = ProductSorter(15)

        @kotlin.jvm.JvmField
        val BY_DAILY_LOG_DATE_ALT = ProductSorter(16)

        @kotlin.jvm.JvmField
        val BY_INSIGHT_TYPE_DATE = ProductSorter(17)

        @kotlin.jvm.JvmField
        val BY_INSIGHT_PREMIUM = ProductSorter(18)

        @kotlin.jvm.JvmField
        val BY_CACHE_SPAN = ProductSorter(19)

        @kotlin.jvm.JvmField
        val BY_FILE_NAME_PREFIX = ProductSorter(20)

        /**
         * Kind 21 matches no branch, so this instance uses the reverse file-name fallback.
         */
        @kotlin.jvm.JvmField
        val BY_FILE_NAME_REVERSE = ProductSorter(21)
    }
}
