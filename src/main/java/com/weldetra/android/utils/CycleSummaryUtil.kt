/*
 * Defines the items that the cycle summary and the chart read from each DailyLog, and groups them
 * into categories. Each CycleSummaryItemList entry pairs an icon and a name with a predicate over
 * (log, isInPeriod), plus an optional label, count label and severity function, built from the
 * small function objects and lambdas declared above it. Moods and symptoms are built at runtime
 * instead, as a CycleSummaryItem for each emotion or symptom at each intensity.
 * CycleSummaryCategory supplies each category's items through a lambda that runs anew on every
 * read. countCategoryLogs, buildCategories and findItem run the items' predicates over lists of
 * logs, through itemMatches or toItem, and chartIconsFor returns fixed sample icons.
 */
package com.weldetra.android.utils

import android.content.Context
import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.roomdb.entity.OpkLog
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.chart.ChartView
import com.weldetra.android.ui.dailylog.Intensity
import com.weldetra.android.ui.dailylog.OvulationInput
import com.weldetra.android.ui.dailylog.PregnancyTestInput
import com.weldetra.android.ui.dailylog.SexInput
import com.weldetra.android.ui.dailylog.SexInput.Intercourse
import com.weldetra.android.ui.dailylog.emotion.Emotion
import com.weldetra.android.ui.dailylog.emotion.EmotionTracker
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker
import com.weldetra.android.ui.medication.MedicationTracker
import kotlin.math.floor
import kotlin.math.roundToInt
import util.StringUtils

/**
 * The items of the cycle summary and the chart: which daily log values each item matches, how it is
 * named, described and counted, and the categories that group them.
 */
object CycleSummaryUtil {

    /**
     * Whether a log shows an item; isInPeriod tells whether the log's day is in the period.
     */
    fun interface LogFilter {
        /**
         * isInPeriod is passed through unchanged from the caller. The FLOW_ entries need it true
         * and the SPOTTING_ entries need it false, and every other predicate ignores it.
         */
        fun check(log: DailyLog, isInPeriod: Boolean): Boolean
    }

    /**
     * The text that describes an item's value in a log.
     */
    fun interface LogDescription {
        /**
         * Implementations read only the log's fields and string resources from context. Most
         * entries with a fixed label ignore the log entirely.
         */
        fun describe(log: DailyLog, context: Context): String
    }

    /**
     * Returns the same label for any log and context. getSymptomItem and getEmotionItem wrap the
     * intensity's label string in it.
     */
    private class CycleSummaryItemLabel(val label: String) : (DailyLog, Context) -> String {
        override fun invoke(p1: DailyLog, p2: Context): String {
            return label
        }

    }

    /**
     * Default count label for CycleSummaryItem: resource 0 and empty text, returned for every log.
     */
    private object CycleSummaryItemLambda1 : (DailyLog) -> Pair<Int, String> {
        override fun invoke(p1: DailyLog): Pair<Int, String> {
            return 0 to ""
        }

    }

    /**
     * Default severity for CycleSummaryItem: no log is ever severe, so findItem's severe count
     * stays 0 for such items.
     */
    private object CycleSummaryItemLambda2 : (DailyLog) -> Boolean {
        override fun invoke(p1: DailyLog): Boolean {
            return false
        }

    }

    /**
     * Brand and result are both decoded from the same pregnancyTest code. Both must agree, here
     * FIRSTRESPONSE_DIGITAL with NEGATIVE, for PREGNANCY_TEST_FIRSTRESPONSE_DIGITAL_NEGATIVE to
     * match.
     */
    private val cycleSummaryItemList116IsSelected: (DailyLog, Boolean) -> Boolean = { log, _ ->
        val testKitBrand = PregnancyTestInput.TestKitBrand.fromCode(log.pregnancyTest)
        val testResult = PregnancyTestInput.TestResult.fromCode(log.pregnancyTest)
        testKitBrand == PregnancyTestInput.TestKitBrand.FIRSTRESPONSE_DIGITAL &&
                testResult == PregnancyTestInput.TestResult.NEGATIVE
    }

    /**
     * Fixed English text rather than a string resource, so it reads the same in every locale. The
     * log and context are ignored.
     */
    private val cycleSummaryItemList117TrackerLabel: (DailyLog, Context) -> String =
        { l, c ->
            "First Response (Not pregnant)"
        }

    /**
     * Predicate for PREGNANCY_TEST_FIRSTRESPONSE_FERTILITY_POSITIVE: brand FIRSTRESPONSE_FERTILITY
     * and result POSITIVE, both decoded from pregnancyTest.
     */
    private val cycleSummaryItemList118IsSelected: (DailyLog, Boolean) -> Boolean = { log, _ ->
        val testKitBrand = PregnancyTestInput.TestKitBrand.fromCode(log.pregnancyTest)
        val testResult = PregnancyTestInput.TestResult.fromCode(log.pregnancyTest)
        testKitBrand == PregnancyTestInput.TestKitBrand.FIRSTRESPONSE_FERTILITY &&
                testResult == PregnancyTestInput.TestResult.POSITIVE
    }

    private val cycleSummaryItemList119TrackerLabel: (DailyLog, Context) -> String =
        { l, c ->
            "First Response Gold (Pregnant)"
        }

    /**
     * Joins the localized on-top string with a literal English " position" suffix, so only the
     * first part is translated.
     */
    private val cycleSummaryItemList12TrackerLabel: (DailyLog, Context) -> String =
        { l, c ->
            c.resources.getString(R.string.daily_log_position_on_top) +
                " position"
        }

    /**
     * Same brand as the entry above but with result NEGATIVE. A single pregnancyTest code decodes
     * to one result, so at most one of the two matches.
     */
    private val cycleSummaryItemList120IsSelected: (DailyLog, Boolean) -> Boolean = { log, _ ->
            val testKitBrand = PregnancyTestInput.TestKitBrand.fromCode(log.pregnancyTest)
            val testResult = PregnancyTestInput.TestResult.fromCode(log.pregnancyTest)
            testKitBrand == PregnancyTestInput.TestKitBrand.FIRSTRESPONSE_FERTILITY &&
                    testResult == PregnancyTestInput.TestResult.NEGATIVE
        }

    private val cycleSummaryItemList121TrackerLabel: (DailyLog, Context) -> String =
            { l, c ->
                "First Response Gold (Not pregnant)"
            }

    /**
     * Brand OTHER with POSITIVE. A code whose brand decodes to anything not listed in these
     * predicates matches no pregnancy entry.
     */
    private val cycleSummaryItemList122IsSelected: (DailyLog, Boolean) -> Boolean = { log, _ ->
            val testKitBrand = PregnancyTestInput.TestKitBrand.fromCode(log.pregnancyTest)
            val testResult = PregnancyTestInput.TestResult.fromCode(log.pregnancyTest)
            testKitBrand == PregnancyTestInput.TestKitBrand.OTHER &&
                    testResult == PregnancyTestInput.TestResult.POSITIVE
        }

    private val cycleSummaryItemList123TrackerLabel: (DailyLog, Context) -> String =
            { l, c ->
                "Others (Pregnant)"
            }

    /**
     * Brand OTHER with NEGATIVE, paired with the "Others (Not pregnant)" label below.
     */
    private val cycleSummaryItemList124IsSelected: (DailyLog, Boolean) -> Boolean = { log, _ ->
            val testKitBrand = PregnancyTestInput.TestKitBrand.fromCode(log.pregnancyTest)
            val testResult = PregnancyTestInput.TestResult.fromCode(log.pregnancyTest)
            testKitBrand == PregnancyTestInput.TestKitBrand.OTHER &&
                    testResult == PregnancyTestInput.TestResult.NEGATIVE
        }

    private val cycleSummaryItemList125TrackerLabel: (DailyLog, Context) -> String =
            { l, c ->
                "Others (Not pregnant)"
            }

    /**
     * Fever values of 2 and up give FEVER_YES, and the next predicate covers values above 0 and
     * below 2. A value of 0 matches neither, so that day shows no fever item.
     */
    private val cycleSummaryItemList126IsSelected: (DailyLog, Boolean) -> Boolean = { l, _ ->
            l.fever >= 2
        }

    /**
     * For an integer field this admits only 1. It never overlaps the >= 2 check above.
     */
    private val cycleSummaryItemList127IsSelected: (DailyLog, Boolean) -> Boolean = { l, _ ->
            l.fever > 0 && l.fever < 2
        }

    /**
     * The same split as fever: 2 and up for MASTURBATION_YES, 1 for MASTURBATION_NO, 0 for
     * neither.
     */
    private val cycleSummaryItemList128IsSelected: (DailyLog, Boolean) -> Boolean = { l, _ ->
            l.masturbation >= 2
        }

    private val cycleSummaryItemList129IsSelected: (DailyLog, Boolean) -> Boolean = { l, _ ->
            l.masturbation > 0 && l.masturbation < 2
        }

    /**
     * Tests bit 0x800 of the intercourse bit field for SEX_POSITION_OTHER. Other bits are ignored,
     * so several position entries can match one log.
     */
    private val cycleSummaryItemList13IsSelected: (DailyLog, Boolean) -> Boolean = { l, _ ->
            (l.intercourse and 0x0800) > 0
        }

    /**
     * The same split as fever, applied to heatSource for HEAT_SOURCE_YES and HEAT_SOURCE_NO.
     */
    private val cycleSummaryItemList130IsSelected: (DailyLog, Boolean) -> Boolean = { l, _ ->
            l.heatSource >= 2
        }

    private val cycleSummaryItemList131IsSelected: (DailyLog, Boolean) -> Boolean = { l, _ ->
            l.heatSource > 0 && l.heatSource < 2
        }

    /**
     * Exact equality: erection 2 gives ERECTION_YES, 1 gives ERECTION_NO, and values such as 0 or
     * 3 match neither.
     */
    private val cycleSummaryItemList132IsSelected: (DailyLog, Boolean) -> Boolean = { l, _ ->
            l.erection == 2
        }

    private val cycleSummaryItemList133IsSelected: (DailyLog, Boolean) -> Boolean = { l, _ ->
            l.erection == 1
        }

    private val cycleSummaryItemList14TrackerLabel: (DailyLog, Context) -> String =
        { l, c ->
            c.resources.getString(R.string.daily_log_position_other) +
                " position"
        }

    /**
     * Decodes the orgasm state from the whole intercourse value with Orgasm.fromIntercourse. The
     * second argument is ignored.
     */
    private val cycleSummaryItemList15IsSelected: (DailyLog, Boolean) -> Boolean = { l, _ ->
            SexInput.Orgasm.fromIntercourse(l.intercourse) == SexInput.Orgasm.YES
        }

    private val cycleSummaryItemList16TrackerLabel: (DailyLog, Context) -> String =
        { l, c ->
            c.getString(R.string.summary_yes)
        }

    /**
     * Reads the orgasm state with Orgasm.fromValue on the intercourse value and ignores the second
     * argument.
     */
    private object CycleSummaryItemList17 : (DailyLog, Boolean) -> Boolean {

      override fun invoke(log: DailyLog, foo: Boolean): Boolean {
        return SexInput.Orgasm.fromValue(log.intercourse) == SexInput.Orgasm.NO
      }
    }

    private object CycleSummaryItemList18 : (DailyLog, Context) -> String {

      override fun invoke(log: DailyLog, context: Context) = context.resources.getString(R.string.summary_no)
    }

    /**
     * Masks bit 19 (0x80000) of intercourse for SEX_DETAIL_BIT19. Example: intercourse 0x80400
     * matches this check and also the 0x400 check of SEX_POSITION_ON_TOP.
     */
    private object CycleSummaryItemList19 : (DailyLog, Boolean) -> Boolean {

      override fun invoke(log: DailyLog, foo: Boolean): Boolean {
        return log.intercourse and (1 shl 19) > 0
      }
    }

    /**
     * Default severity for the enum entries: no log is severe. Only SLEEP overrides it.
     */
    private object CycleSummaryItemList2 : (DailyLog) -> Boolean {

      override fun invoke(log: DailyLog) = false
    }

    /**
     * Bit 13 (0x2000) of intercourse, for SEX_DETAIL_BIT13. The mask is positive, so "> 0" is true
     * exactly when the bit is set.
     */
    private object CycleSummaryItemList20 : (DailyLog, Boolean) -> Boolean {

      override fun invoke(log: DailyLog, foo: Boolean): Boolean {
        return log.intercourse and (1 shl 13) > 0
      }
    }

    /**
     * Bit 14 (0x4000) of intercourse, for SEX_DETAIL_BIT14.
     */
    private object CycleSummaryItemList21 : (DailyLog, Boolean) -> Boolean {

      override fun invoke(log: DailyLog, foo: Boolean): Boolean {
        return log.intercourse and (1 shl 14) > 0
      }
    }

    /**
     * Bit 18 (0x40000) of intercourse, for SEX_DETAIL_BIT18.
     */
    private object CycleSummaryItemList22 : (DailyLog, Boolean) -> Boolean {

      override fun invoke(log: DailyLog, foo: Boolean): Boolean {
        return log.intercourse and (1 shl 18) > 0
      }
    }

    /**
     * Bit 17 (0x20000) of intercourse, for SEX_DETAIL_BIT17.
     */
    private object CycleSummaryItemList23 : (DailyLog, Boolean) -> Boolean {

      override fun invoke(log: DailyLog, foo: Boolean): Boolean {
        return log.intercourse and (1 shl 17) > 0
      }
    }

    /**
     * Matches only when the second argument, the caller's isInPeriod, is true and periodFlow is
     * exactly 10, since 10 - 2 == 8.
     */
    private object CycleSummaryItemList24 : (DailyLog, Boolean) -> Boolean {

      override fun invoke(log: DailyLog, isNotPeriodDay: Boolean): Boolean {
        return isNotPeriodDay && log.periodFlow - 2 == 8
      }
    }

    /**
     * Needs isInPeriod true and periodFlow 18, since 18 - 2 == 16.
     */
    private object CycleSummaryItemList25 : (DailyLog, Boolean) -> Boolean {

      override fun invoke(log: DailyLog, isNotPeriodDay: Boolean): Boolean {
        return isNotPeriodDay && log.periodFlow - 2 == 16
      }
    }

    /**
     * Needs isInPeriod true and periodFlow 66, since 66 - 2 == 64.
     */
    private object CycleSummaryItemList26 : (DailyLog, Boolean) -> Boolean {

      override fun invoke(log: DailyLog, isNotPeriodDay: Boolean): Boolean {
        return isNotPeriodDay && log.periodFlow - 2 == 64
      }
    }

    /**
     * Needs isInPeriod true and periodFlow 130, since 130 - 2 == 128.
     */
    private object CycleSummaryItemList27 : (DailyLog, Boolean) -> Boolean {

      override fun invoke(log: DailyLog, isNotPeriodDay: Boolean): Boolean {
        return isNotPeriodDay && log.periodFlow - 2 == 128
      }
    }

    /**
     * periodFlow 1 gives 1 - 2 == -1 for FLOW_NONE. isInPeriod must still be true.
     */
    private object CycleSummaryItemList28 : (DailyLog, Boolean) -> Boolean {

      override fun invoke(log: DailyLog, isNotPeriodDay: Boolean): Boolean {
        return isNotPeriodDay && log.periodFlow - 2 == -1
      }
    }

    /**
     * The mirror of the FLOW_ checks: periodFlow must be 18 (1 shl 4 plus 2) and the second
     * argument false. SPOTTING_LIGHT and FLOW_LIGHT test the same value, so in one call only one
     * of them can match.
     */
    private object CycleSummaryItemList29 : (DailyLog, Boolean) -> Boolean {

      override fun invoke(log: DailyLog, isOvulationDay: Boolean): Boolean {
        return !isOvulationDay && log.periodFlow - 2 == (1 shl 4)
      }
    }

    /**
     * Default description for entries without a tracker label: the entry's own name string,
     * whatever the log holds.
     */
    private class CycleSummaryItemList3(val titleRes: Int) : (DailyLog, Context) -> String {

      override fun invoke(log: DailyLog, context: Context) = context.getString(titleRes)
    }

    /**
     * periodFlow 66 (1 shl 6 plus 2) with isInPeriod false, the counterpart of FLOW_MEDIUM.
     */
    private object CycleSummaryItemList30 : (DailyLog, Boolean) -> Boolean {

      override fun invoke(log: DailyLog, isOvulationDay: Boolean): Boolean {
        return !isOvulationDay && log.periodFlow - 2 == (1 shl 6)
      }
    }

    /**
     * periodFlow 130 (1 shl 7 plus 2) with isInPeriod false, the counterpart of FLOW_HEAVY.
     */
    private object CycleSummaryItemList31 : (DailyLog, Boolean) -> Boolean {

      override fun invoke(log: DailyLog, isOvulationDay: Boolean): Boolean {
        return !isOvulationDay && log.periodFlow - 2 == (1 shl 7)
      }
    }

    /**
     * periodFlow 1 with isInPeriod false, the counterpart of FLOW_NONE.
     */
    private object CycleSummaryItemList32 : (DailyLog, Boolean) -> Boolean {

      override fun invoke(log: DailyLog, isOvulationDay: Boolean): Boolean {
        return !isOvulationDay && log.periodFlow - 2 == -1
      }
    }

    /**
     * The low eight bits of cervicalMucus hold the texture code, and 10 selects CM_TEXTURE_DRY.
     * Example: 0x320A masks to 0x0A = 10.
     */
    private object CycleSummaryItemList33 : (DailyLog, Boolean) -> Boolean {

      override fun invoke(log: DailyLog, foo: Boolean): Boolean {
        return log.cervicalMucus and 0xff == 10
      }
    }

    /**
     * Texture code 50 in the low byte selects CM_TEXTURE_STICKY.
     */
    private object CycleSummaryItemList34 : (DailyLog, Boolean) -> Boolean {

      override fun invoke(log: DailyLog, foo: Boolean): Boolean {
        return log.cervicalMucus and 0xff == 50
      }
    }

    /**
     * Texture code 65 in the low byte selects CM_TEXTURE_CREAMY.
     */
    private object CycleSummaryItemList35 : (DailyLog, Boolean) -> Boolean {

      override fun invoke(log: DailyLog, foo: Boolean): Boolean {
        return log.cervicalMucus and 0xff == 65
      }
    }

    /**
     * Texture code 80 in the low byte selects CM_TEXTURE_WATERY.
     */
    private object CycleSummaryItemList36 : (DailyLog, Boolean) -> Boolean {

      override fun invoke(log: DailyLog, foo: Boolean): Boolean {
        return log.cervicalMucus and 0xff == 80
      }
    }

    /**
     * Texture code 90 in the low byte selects CM_TEXTURE_EGG_WHITE.
     */
    private object CycleSummaryItemList37 : (DailyLog, Boolean) -> Boolean {

      override fun invoke(log: DailyLog, foo: Boolean): Boolean {
        return log.cervicalMucus and 0xff == 90
      }
    }

    /**
     * The bits above the low eight hold the amount code. The shift drops the texture byte, so
     * 0x320A gives 0x32 = 50 (CM_AMOUNT_MEDIUM), and a log with no amount bits gives 0, which
     * matches no amount entry.
     */
    private object CycleSummaryItemList38 : (DailyLog, Boolean) -> Boolean {

      override fun invoke(log: DailyLog, foo: Boolean): Boolean {
        return log.cervicalMucus shr 8 == 10
      }
    }

    /**
     * Amount code 50 selects CM_AMOUNT_MEDIUM.
     */
    private object CycleSummaryItemList39 : (DailyLog, Boolean) -> Boolean {

      override fun invoke(log: DailyLog, foo: Boolean): Boolean {
        return log.cervicalMucus shr 8 == 50
      }
    }

    /**
     * Intercourse.fromValue decodes the whole intercourse value. SEX_HAD, SEX_MULTI_TIMES and
     * SEX_NO each need a different decoded value, so at most one of them matches a log.
     */
    private object CycleSummaryItemList4 : (DailyLog, Boolean) -> Boolean {

      override fun invoke(log: DailyLog, foo: Boolean): Boolean {
        return SexInput.Intercourse.fromValue(log.intercourse) == SexInput.Intercourse.YES
      }
    }

    /**
     * Amount code 90 selects CM_AMOUNT_HEAVY.
     */
    private object CycleSummaryItemList40 : (DailyLog, Boolean) -> Boolean {
        override fun invoke(log: DailyLog, unused: Boolean) = log.cervicalMucus.shr(8) == 90
    }

    /**
     * stress exactly 2 gives STRESS_YES. The level ranges below start at 3, so they never overlap
     * it.
     */
    private object CycleSummaryItemList41 : (DailyLog, Boolean) -> Boolean {
        override fun invoke(log: DailyLog, unused: Boolean) = log.stress == 2
    }

    private object CycleSummaryItemList42 : (DailyLog, Context) -> String {
        override fun invoke(log: DailyLog, context: Context) =
            context.resources.getString(R.string.summary_yes)
    }

    /**
     * stress exactly 1 gives STRESS_NO.
     */
    private object CycleSummaryItemList43 : (DailyLog, Boolean) -> Boolean {
        override fun invoke(log: DailyLog, unused: Boolean) = log.stress == 1
    }

    private object CycleSummaryItemList44 : (DailyLog, Context) -> String {
        override fun invoke(log: DailyLog, context: Context) =
            context.resources.getString(R.string.summary_no)
    }

    /**
     * Values 3 through 36. With the MED (37 to 68) and HIGH (69 and up) ranges below, every value
     * from 3 upward falls in exactly one range. Example: stress 40 is MED.
     */
    private object CycleSummaryItemList45 : (DailyLog, Boolean) -> Boolean {
        override fun invoke(log: DailyLog, unused: Boolean) = 3 <= log.stress && log.stress < 37
    }

    private object CycleSummaryItemList46 : (DailyLog, Boolean) -> Boolean {
        override fun invoke(log: DailyLog, unused: Boolean) = 37 <= log.stress && log.stress < 69
    }

    private object CycleSummaryItemList47 : (DailyLog, Boolean) -> Boolean {
        override fun invoke(log: DailyLog, unused: Boolean) = log.stress >= 69
    }

    /**
     * Any positive sleep value shows the SLEEP item.
     */
    private object CycleSummaryItemList48 : (DailyLog, Boolean) -> Boolean {
        override fun invoke(log: DailyLog, unused: Boolean) = log.sleep > 0
    }

    /**
     * Treats sleep as seconds: 27000 / 3600 = 7.5, which roundToInt rounds up to "8h". The first
     * element is the color resource for the count.
     */
    private object CycleSummaryItemList49 : (DailyLog) -> Pair<Int, String> {
        override fun invoke(log: DailyLog) =
            Pair(R.color.count_sleep, "${(log.sleep / 3600f).roundToInt()}h")
    }

    /**
     * Matches when the decoded intercourse value is MULTIPLE.
     */
    private object CycleSummaryItemList5 : (DailyLog, Boolean) -> Boolean {
        override fun invoke(log: DailyLog, unused: Boolean) =
            Intercourse.fromValue(log.intercourse) == Intercourse.MULTIPLE
    }

    /**
     * Severe when the rounded hours fall below 6. 19000 s is 5.28 h, which rounds to 5 and is
     * severe; 19800 s is 5.5 h, which rounds to 6 and is not.
     */
    private object CycleSummaryItemList50 : (DailyLog) -> Boolean {
        override fun invoke(log: DailyLog) = (log.sleep / 3600f).roundToInt() < 6
    }

    /**
     * Splits sleep seconds into whole hours and rounded minutes and joins their plural strings.
     */
    private object CycleSummaryItemList51 : (DailyLog, Context) -> String {
        override fun invoke(log: DailyLog, context: Context): String {
            // floor keeps whole hours only, so 27000 s gives 7.
            val hours = floor(log.sleep / 3600f).toInt()
            // The remainder after whole hours, rounded to minutes: 27000 - 25200 = 1800 s gives
            // 30.
            val minutes = ((log.sleep - hours * 3600) / 60f).roundToInt()

            // The count doubles as the plural quantity and the format argument.
            val h = context.resources.getQuantityString(
                R.plurals.daily_log_sleep_desc_hour,
                hours, hours
            )
            val m = context.resources.getQuantityString(
                R.plurals.daily_log_sleep_desc_minute,
                minutes, minutes
            )

            // Starts with the hours text, which is kept alone when minutes round to 0, as with
            // 7200 s.
            var desc = h
            // Under one hour only the minutes text is used: 1800 s gives hours 0 and minutes 30.
            if (hours == 0) {
                desc = m
            } else if (minutes != 0) {
                // Both parts are joined with a space when hours and minutes are both nonzero, as
                // for 27000 s (7 hours, 30 minutes).
                desc = "$h $m"
            }

            return desc
        }
    }

    /**
     * Alcohol values of 2 and up show ALCOHOL, 1 shows ALCOHOL_NO, and 0 shows neither.
     */
    private object CycleSummaryItemList52 : (DailyLog, Boolean) -> Boolean {
        override fun invoke(log: DailyLog, unused: Boolean) = log.alcohol >= 2
    }

    /**
     * The count is alcohol - 2: a stored 5 shows "3" and a stored 2 shows "0".
     */
    private object CycleSummaryItemList53 : (DailyLog) -> Pair<Int, String> {
        override fun invoke(log: DailyLog) =
            Pair(R.color.count_alcohol, "${log.alcohol - 2}")
    }

    /**
     * Uses the same alcohol - 2 both as the plural quantity and as the number in the text.
     */
    private object CycleSummaryItemList54 : (DailyLog, Context) -> String {
        override fun invoke(log: DailyLog, context: Context) =
            context.resources.getQuantityString(R.plurals.alcohol_glass_unit, log.alcohol - 2,
                log.alcohol - 2)
    }

    /**
     * Only the value 1 selects ALCOHOL_NO, which gets the plain "no" label.
     */
    private object CycleSummaryItemList55 : (DailyLog, Boolean) -> Boolean {
        override fun invoke(log: DailyLog, unused: Boolean) = log.alcohol == 1
    }

    private object CycleSummaryItemList56 : (DailyLog, Context) -> String {
        override fun invoke(log: DailyLog, context: Context) =
            context.resources.getString(R.string.summary_no)
    }

    /**
     * Same scheme as alcohol: 2 and up show SMOKE, 1 shows SMOKE_NO.
     */
    private object CycleSummaryItemList57 : (DailyLog, Boolean) -> Boolean {
        override fun invoke(log: DailyLog, unused: Boolean) = log.cigarettes >= 2
    }

    /**
     * The count is cigarettes - 2, so a stored 4 shows "2".
     */
    private object CycleSummaryItemList58 : (DailyLog) -> Pair<Int, String> {
        override fun invoke(log: DailyLog) =
            Pair(R.color.count_cigarette, "${log.cigarettes - 2}")
    }

    /**
     * The plural quantity and the shown number are both cigarettes - 2.
     */
    private object CycleSummaryItemList59 : (DailyLog, Context) -> String {
        override fun invoke(log: DailyLog, context: Context) =
            context.resources.getQuantityString(R.plurals.cigarette_unit, log.cigarettes - 2,
                log.cigarettes - 2)
    }

    /**
     * Matches when the decoded intercourse value is NO.
     */
    private object CycleSummaryItemList6 : (DailyLog, Boolean) -> Boolean {
        override fun invoke(log: DailyLog, unused: Boolean) =
            Intercourse.fromValue(log.intercourse) == Intercourse.NO
    }

    /**
     * Only the value 1 selects SMOKE_NO.
     */
    private object CycleSummaryItemList60 : (DailyLog, Boolean) -> Boolean {
        override fun invoke(log: DailyLog, unused: Boolean) = log.cigarettes == 1
    }

    private object CycleSummaryItemList61 : (DailyLog, Context) -> String {
        override fun invoke(log: DailyLog, context: Context) =
            context.resources.getString(R.string.summary_no)
    }

    /**
     * Default count label for the enum entries: resource 0 and empty text. Only SLEEP, ALCOHOL and
     * SMOKE replace it.
     */
    private object CycleSummaryItemListLambda1 : (DailyLog) -> Pair<Int, String> {
        override fun invoke(p1: DailyLog): Pair<Int, String> {
            return 0 to ""
        }

    }

    /**
     * Builds the in-front label with StringUtils.append, from the localized string and an English
     * " position" suffix.
     */
    private object CycleSummaryItemListLambda10 : (DailyLog, Context) -> String {
        override fun invoke(p1: DailyLog, p2: Context): String {
            return StringUtils.append(p2.getString(R.string.daily_log_position_in_front), " position")
        }

    }

    /**
     * Brand and result are both decoded from ovulationTest. This one needs FIRSTRESPONSE_FERTILITY
     * with NO, for OVULATION_TEST_FIRSTRESPONSE_FERTILITY_NO.
     */
    private object CycleSummaryItemListLambda100 : (DailyLog, Boolean) -> Boolean {
        override fun invoke(p1: DailyLog, p2: Boolean): Boolean {
            val oTest = OvulationInput.OvulationTestBrand.fromCode(p1.ovulationTest)
            val rTest = OvulationInput.TestResult.fromCode(p1.ovulationTest)
            return oTest == OvulationInput.OvulationTestBrand.FIRSTRESPONSE_FERTILITY && rTest == OvulationInput.TestResult.NO
        }

    }

    private object CycleSummaryItemListLambda101 : (DailyLog, Context) -> String {
        override fun invoke(p1: DailyLog, p2: Context): String {
            return "First Response Fertility (No LH surge)"
        }

    }

    /**
     * Brand OTHER with YES, for OVULATION_TEST_OTHER_YES.
     */
    private object CycleSummaryItemListLambda102 : (DailyLog, Boolean) -> Boolean {
        override fun invoke(p1: DailyLog, p2: Boolean): Boolean {
            val oTest = OvulationInput.OvulationTestBrand.fromCode(p1.ovulationTest)
            val rTest = OvulationInput.TestResult.fromCode(p1.ovulationTest)
            return oTest == OvulationInput.OvulationTestBrand.OTHER && rTest == OvulationInput.TestResult.YES
        }

    }

    private object CycleSummaryItemListLambda103 : (DailyLog, Context) -> String {
        override fun invoke(p1: DailyLog, p2: Context): String {
            return "Others (LH surge)"
        }

    }

    /**
     * Brand OTHER with NO, for OVULATION_TEST_OTHER_NO.
     */
    private object CycleSummaryItemListLambda104 : (DailyLog, Boolean) -> Boolean {
        override fun invoke(p1: DailyLog, p2: Boolean): Boolean {
            val oTest = OvulationInput.OvulationTestBrand.fromCode(p1.ovulationTest)
            val rTest = OvulationInput.TestResult.fromCode(p1.ovulationTest)
            return oTest == OvulationInput.OvulationTestBrand.OTHER && rTest == OvulationInput.TestResult.NO
        }

    }

    private object CycleSummaryItemListLambda105 : (DailyLog, Context) -> String {
        override fun invoke(p1: DailyLog, p2: Context): String {
            return "Others (No LH surge)"
        }

    }

    /**
     * Brand CLEARBLUE_ADVANCED with POSITIVE. Its fixed label below reads "Clearblue Digital".
     */
    private object CycleSummaryItemListLambda106 : (DailyLog, Boolean) -> Boolean {
        override fun invoke(p1: DailyLog, p2: Boolean): Boolean {
            val bTest= PregnancyTestInput.TestKitBrand.fromCode(p1.pregnancyTest)
            val rTest= PregnancyTestInput.TestResult.fromCode(p1.pregnancyTest)
            return bTest == PregnancyTestInput.TestKitBrand.CLEARBLUE_ADVANCED && rTest == PregnancyTestInput.TestResult.POSITIVE
        }

    }

    private object CycleSummaryItemListLambda107 : (DailyLog, Context) -> String {
        override fun invoke(p1: DailyLog, p2: Context): String {
            return "Clearblue Digital (Pregnant)"
        }

    }

    /**
     * Brand CLEARBLUE_ADVANCED with NEGATIVE.
     */
    private object CycleSummaryItemListLambda108 : (DailyLog, Boolean) -> Boolean {
        override fun invoke(p1: DailyLog, p2: Boolean): Boolean {
            val bTest= PregnancyTestInput.TestKitBrand.fromCode(p1.pregnancyTest)
            val rTest= PregnancyTestInput.TestResult.fromCode(p1.pregnancyTest)
            return bTest == PregnancyTestInput.TestKitBrand.CLEARBLUE_ADVANCED && rTest == PregnancyTestInput.TestResult.NEGATIVE
        }

    }

    private object CycleSummaryItemListLambda109 : (DailyLog, Context) -> String {
        override fun invoke(p1: DailyLog, p2: Context): String {
            return "Clearblue Digital (Not pregnant)"
        }

    }

    /**
     * Used by SEX_POSITION_ON_TOP. 0x400 sits beside the 0x100, 0x200 and 0x800 bits that the
     * other position entries test.
     */
    private object CycleSummaryItemListLambda11 : (DailyLog, Boolean) -> Boolean {
        override fun invoke(p1: DailyLog, p2: Boolean): Boolean {
            // Checks a single flag bit of the intercourse value
            return (p1.intercourse and 0x400) > 0
        }

    }

    /**
     * Brand CLEARYBLUE, as the enum constant is spelled, with POSITIVE.
     */
    private object CycleSummaryItemListLambda110 : (DailyLog, Boolean) -> Boolean {
        override fun invoke(p1: DailyLog, p2: Boolean): Boolean {
            val bTest= PregnancyTestInput.TestKitBrand.fromCode(p1.pregnancyTest)
            val rTest= PregnancyTestInput.TestResult.fromCode(p1.pregnancyTest)
            return bTest == PregnancyTestInput.TestKitBrand.CLEARYBLUE && rTest == PregnancyTestInput.TestResult.POSITIVE
        }

    }

    private object CycleSummaryItemListLambda111 : (DailyLog, Context) -> String {
        override fun invoke(p1: DailyLog, p2: Context): String {
            return "Clearblue (Pregnant)"
        }

    }

    /**
     * Brand CLEARYBLUE with NEGATIVE.
     */
    private object CycleSummaryItemListLambda112 : (DailyLog, Boolean) -> Boolean {
        override fun invoke(p1: DailyLog, p2: Boolean): Boolean {
            val bTest= PregnancyTestInput.TestKitBrand.fromCode(p1.pregnancyTest)
            val rTest= PregnancyTestInput.TestResult.fromCode(p1.pregnancyTest)
            return bTest == PregnancyTestInput.TestKitBrand.CLEARYBLUE && rTest == PregnancyTestInput.TestResult.NEGATIVE
        }

    }

    private object CycleSummaryItemListLambda113 : (DailyLog, Context) -> String {
        override fun invoke(p1: DailyLog, p2: Context): String {
            return "Clearblue (Not pregnant)"
        }

    }

    /**
     * Brand FIRSTRESPONSE_DIGITAL with POSITIVE. The NEGATIVE case is the lambda
     * cycleSummaryItemList116IsSelected.
     */
    private object CycleSummaryItemListLambda114 : (DailyLog, Boolean) -> Boolean {
        override fun invoke(p1: DailyLog, p2: Boolean): Boolean {
            val bTest= PregnancyTestInput.TestKitBrand.fromCode(p1.pregnancyTest)
            val rTest= PregnancyTestInput.TestResult.fromCode(p1.pregnancyTest)
            return bTest == PregnancyTestInput.TestKitBrand.FIRSTRESPONSE_DIGITAL && rTest == PregnancyTestInput.TestResult.POSITIVE
        }

    }

    private object CycleSummaryItemListLambda115 : (DailyLog, Context) -> String {
        override fun invoke(p1: DailyLog, p2: Context): String {
            return "First Response (Pregnant)"
        }

    }

    /**
     * Bit 0x100 of intercourse, for SEX_POSITION_ON_BOTTOM.
     */
    private val sexPositionOnBottomIsSelected: (DailyLog, Boolean) -> Boolean = { l, _ ->
        (l.intercourse and 0x100) > 0
    }

    /**
     * The localized on-bottom string followed by an untranslated " position" suffix.
     */
    private val sexPositionOnBottomLabel: (DailyLog, Context) -> String = { _, c ->
        c.resources.getString(R.string.daily_log_position_on_bottom) + " position"
    }

    /**
     * Bit 0x200 of intercourse, for SEX_POSITION_IN_FRONT.
     */
    private val sexPositionInFrontIsSelected: (DailyLog, Boolean) -> Boolean = { l, _ ->
        (l.intercourse and 0x200) > 0
    }

    /**
     * One daily log value shown in the summary and the chart. id is the chart's icon for it.
     */
    enum class CycleSummaryItemList(
        val iconRes: Int,
        val nameRes: Int,
        val logType: LogConstants.Log,
        isSelected: (DailyLog, Boolean) -> Boolean,
        trackerLabel: ((DailyLog, Context) -> String)? = null,
        private val countLabel: (DailyLog) -> Pair<Int, String> = CycleSummaryItemListLambda1,
        private val severe: (DailyLog) -> Boolean = CycleSummaryItemList2,
        val tagRes: Int = 0
    ) {
        /**
         * Arguments are positional: icon, name, log type and predicate, then an optional label,
         * count label and severity. No entry passes tagRes, so it stays 0 for every entry.
         */
        SEX_HAD(R.drawable.summary_sex_had, R.string.summary_item_sex_had, LogConstants.Log.SEX, CycleSummaryItemList4),
        SEX_MULTI_TIMES(R.drawable.summary_sex_multi_times, R.string.summary_item_sex_multi_times, LogConstants.Log.SEX, CycleSummaryItemList5),
        SEX_NO(R.drawable.summary_sex_no, R.string.summary_item_sex_no, LogConstants.Log.SEX, CycleSummaryItemList6),
        /**
         * The four position entries share one name string and differ only in the intercourse bit
         * they test and in their label.
         */
        SEX_POSITION_ON_BOTTOM(R.drawable.summary_sex_position_on_bottom, R.string.summary_item_sex_position, LogConstants.Log.SEX,
            sexPositionOnBottomIsSelected, sexPositionOnBottomLabel),
        SEX_POSITION_IN_FRONT(R.drawable.summary_sex_position_in_front, R.string.summary_item_sex_position, LogConstants.Log.SEX,
            sexPositionInFrontIsSelected, CycleSummaryItemListLambda10),
        SEX_POSITION_ON_TOP(R.drawable.summary_sex_position_on_top, R.string.summary_item_sex_position, LogConstants.Log.SEX,
            CycleSummaryItemListLambda11, cycleSummaryItemList12TrackerLabel),
        SEX_POSITION_OTHER(R.drawable.summary_sex_position_other, R.string.summary_item_sex_position, LogConstants.Log.SEX,
            cycleSummaryItemList13IsSelected, cycleSummaryItemList14TrackerLabel),
        /**
         * Both orgasm entries share one name string and are told apart by their "yes" and "no"
         * labels.
         */
        SEX_ORGASM_YES(R.drawable.summary_sex_orgasm_yes, R.string.summary_item_sex_orgasm, LogConstants.Log.SEX,
            cycleSummaryItemList15IsSelected, cycleSummaryItemList16TrackerLabel),
        SEX_ORGASM_NO(R.drawable.summary_sex_orgasm_no, R.string.summary_item_sex_orgasm, LogConstants.Log.SEX,
            CycleSummaryItemList17, CycleSummaryItemList18),
        /**
         * The five SEX_DETAIL entries each test one intercourse bit and have no label, so they are
         * described by their name string.
         */
        SEX_DETAIL_BIT19(R.drawable.summary_sex_detail_bit19, R.string.summary_item_sex_detail_bit19, LogConstants.Log.SEX, CycleSummaryItemList19),
        SEX_DETAIL_BIT13(R.drawable.summary_sex_detail_bit13, R.string.summary_item_sex_detail_bit13, LogConstants.Log.SEX, CycleSummaryItemList20),
        SEX_DETAIL_BIT14(R.drawable.summary_sex_detail_bit14, R.string.summary_item_sex_detail_bit14, LogConstants.Log.SEX, CycleSummaryItemList21),
        SEX_DETAIL_BIT18(R.drawable.summary_sex_detail_bit18, R.string.summary_item_sex_detail_bit18, LogConstants.Log.SEX, CycleSummaryItemList22),
        SEX_DETAIL_BIT17(R.drawable.summary_sex_detail_bit17, R.string.summary_item_sex_detail_bit17, LogConstants.Log.SEX, CycleSummaryItemList23),
        /**
         * FLOW_ entries need isInPeriod true and SPOTTING_ entries need it false. Each periodFlow
         * value maps to one of each pair.
         */
        FLOW_SPOTTING(R.drawable.summary_flow_spotting, R.string.summary_item_flow_spotting, LogConstants.Log.FLOW, CycleSummaryItemList24),
        FLOW_LIGHT(R.drawable.summary_flow_light, R.string.summary_item_flow_light, LogConstants.Log.FLOW, CycleSummaryItemList25),
        FLOW_MEDIUM(R.drawable.summary_flow_medium, R.string.summary_item_flow_medium, LogConstants.Log.FLOW, CycleSummaryItemList26),
        FLOW_HEAVY(R.drawable.summary_flow_heavy, R.string.summary_item_flow_heavy, LogConstants.Log.FLOW, CycleSummaryItemList27),
        FLOW_NONE(R.drawable.summary_flow_none, R.string.summary_item_flow_none, LogConstants.Log.FLOW, CycleSummaryItemList28),
        SPOTTING_LIGHT(R.drawable.summary_spotting_light, R.string.summary_item_spotting_light, LogConstants.Log.FLOW, CycleSummaryItemList29),
        SPOTTING_MEDIUM(R.drawable.summary_spotting_medium, R.string.summary_item_spotting_medium, LogConstants.Log.FLOW, CycleSummaryItemList30),
        SPOTTING_HEAVY(R.drawable.summary_spotting_heavy, R.string.summary_item_spotting_heavy, LogConstants.Log.FLOW, CycleSummaryItemList31),
        SPOTTING_NONE(R.drawable.summary_spotting_none, R.string.summary_item_spotting_none, LogConstants.Log.FLOW, CycleSummaryItemList32),
        /**
         * Texture entries test the low byte of cervicalMucus and amount entries the bits above it,
         * so one log can show one texture and one amount.
         */
        CM_TEXTURE_DRY(R.drawable.summary_cm_texture_dry, R.string.summary_item_cm_texture_dry, LogConstants.Log.CM, CycleSummaryItemList33),
        CM_TEXTURE_STICKY(R.drawable.summary_cm_texture_sticky, R.string.summary_item_cm_texture_sticky, LogConstants.Log.CM, CycleSummaryItemList34),
        CM_TEXTURE_CREAMY(R.drawable.summary_cm_texture_creamy, R.string.summary_item_cm_texture_creamy, LogConstants.Log.CM, CycleSummaryItemList35),
        CM_TEXTURE_WATERY(R.drawable.summary_cm_texture_watery, R.string.summary_item_cm_texture_watery, LogConstants.Log.CM, CycleSummaryItemList36),
        CM_TEXTURE_EGG_WHITE(R.drawable.summary_cm_texture_egg_white, R.string.summary_item_cm_texture_egg_white, LogConstants.Log.CM, CycleSummaryItemList37),
        CM_AMOUNT_LIGHT(R.drawable.summary_cm_amount_light, R.string.summary_item_cm_amount_light, LogConstants.Log.CM, CycleSummaryItemList38),
        CM_AMOUNT_MEDIUM(R.drawable.summary_cm_amount_medium, R.string.summary_item_cm_amount_medium, LogConstants.Log.CM, CycleSummaryItemList39),
        CM_AMOUNT_HEAVY(R.drawable.summary_cm_amount_heavy, R.string.summary_item_cm_amount_heavy, LogConstants.Log.CM, CycleSummaryItemList40),
        /**
         * STRESS_YES and STRESS_NO share a name string and get "yes" and "no" labels, while the
         * three level entries use their own names.
         */
        STRESS_YES(R.drawable.summary_stress_yes, R.string.summary_item_stress, LogConstants.Log.STRESS, CycleSummaryItemList41, CycleSummaryItemList42),
        STRESS_NO(R.drawable.summary_stress_no, R.string.summary_item_stress, LogConstants.Log.STRESS, CycleSummaryItemList43, CycleSummaryItemList44),
        STRESS_LOW(R.drawable.summary_stress_low, R.string.summary_item_stress_low, LogConstants.Log.STRESS, CycleSummaryItemList45),
        STRESS_MED(R.drawable.summary_stress_med, R.string.summary_item_stress_med, LogConstants.Log.STRESS, CycleSummaryItemList46),
        STRESS_HIGH(R.drawable.summary_stress_high, R.string.summary_item_stress_high, LogConstants.Log.STRESS, CycleSummaryItemList47),
        /**
         * Only SLEEP passes all three optional functions: label, count and severity, in that
         * order.
         */
        SLEEP(R.drawable.summary_sleep, R.string.summary_item_sleep, LogConstants.Log.SLEEP, CycleSummaryItemList48,
            CycleSummaryItemList51, CycleSummaryItemList49, CycleSummaryItemList50),
        /**
         * ALCOHOL and SMOKE pass a label and a count label but keep the default severity.
         */
        ALCOHOL(R.drawable.summary_alcohol, R.string.summary_item_alcohol, LogConstants.Log.ALCOHOL, CycleSummaryItemList52,
            CycleSummaryItemList54, CycleSummaryItemList53),
        ALCOHOL_NO(R.drawable.summary_alcohol_no, R.string.summary_item_alcohol, LogConstants.Log.ALCOHOL, CycleSummaryItemList55,
            CycleSummaryItemList56),
        SMOKE(R.drawable.summary_smoke, R.string.summary_item_smoke, LogConstants.Log.SMOKE, CycleSummaryItemList57,
            CycleSummaryItemList59, CycleSummaryItemList58),
        SMOKE_NO(R.drawable.summary_smoke_no, R.string.summary_item_smoke, LogConstants.Log.SMOKE, CycleSummaryItemList60,
            CycleSummaryItemList61),
        /**
         * Only three ovulation test results have entries. A code decoding to any other brand and
         * result pair matches none of them.
         */
        OVULATION_TEST_FIRSTRESPONSE_FERTILITY_NO(R.drawable.summary_ovulation_test_no, R.string.summary_item_ovulation_test, LogConstants.Log.OVULATION_TEST,
            CycleSummaryItemListLambda100, CycleSummaryItemListLambda101),
        OVULATION_TEST_OTHER_YES(R.drawable.summary_ovulation_test_yes, R.string.summary_item_ovulation_test, LogConstants.Log.OVULATION_TEST,
            CycleSummaryItemListLambda102, CycleSummaryItemListLambda103),
        OVULATION_TEST_OTHER_NO(R.drawable.summary_ovulation_test_other_no, R.string.summary_item_ovulation_test, LogConstants.Log.OVULATION_TEST,
            CycleSummaryItemListLambda104, CycleSummaryItemListLambda105),
        /**
         * The pregnancy entries differ only in the brand and result decoded from pregnancyTest.
         * All share one name string, and each has a fixed English label.
         */
        PREGNANCY_TEST_CLEARBLUE_ADVANCED_POSITIVE(R.drawable.summary_pregnancy_test_positive, R.string.summary_item_pregnancy_test, LogConstants.Log.PREGNANCY_TEST,
            CycleSummaryItemListLambda106, CycleSummaryItemListLambda107),
        PREGNANCY_TEST_CLEARBLUE_ADVANCED_NEGATIVE(R.drawable.summary_pregnancy_test_negative, R.string.summary_item_pregnancy_test, LogConstants.Log.PREGNANCY_TEST,
            CycleSummaryItemListLambda108, CycleSummaryItemListLambda109),
        PREGNANCY_TEST_CLEARBLUE_POSITIVE(R.drawable.summary_pregnancy_test_clearblue_positive, R.string.summary_item_pregnancy_test, LogConstants.Log.PREGNANCY_TEST,
            CycleSummaryItemListLambda110, CycleSummaryItemListLambda111),
        PREGNANCY_TEST_CLEARBLUE_NEGATIVE(R.drawable.summary_pregnancy_test_clearblue_negative, R.string.summary_item_pregnancy_test, LogConstants.Log.PREGNANCY_TEST,
            CycleSummaryItemListLambda112, CycleSummaryItemListLambda113),
        PREGNANCY_TEST_FIRSTRESPONSE_DIGITAL_POSITIVE(R.drawable.summary_pregnancy_test_frd_positive, R.string.summary_item_pregnancy_test, LogConstants.Log.PREGNANCY_TEST,
            CycleSummaryItemListLambda114, CycleSummaryItemListLambda115),
        PREGNANCY_TEST_FIRSTRESPONSE_DIGITAL_NEGATIVE(R.drawable.summary_pregnancy_test_frd_negative, R.string.summary_item_pregnancy_test, LogConstants.Log.PREGNANCY_TEST,
            cycleSummaryItemList116IsSelected, cycleSummaryItemList117TrackerLabel),
        PREGNANCY_TEST_FIRSTRESPONSE_FERTILITY_POSITIVE(R.drawable.summary_pregnancy_test_frf_positive, R.string.summary_item_pregnancy_test, LogConstants.Log.PREGNANCY_TEST,
            cycleSummaryItemList118IsSelected, cycleSummaryItemList119TrackerLabel),
        PREGNANCY_TEST_FIRSTRESPONSE_FERTILITY_NEGATIVE(R.drawable.summary_pregnancy_test_frf_negative, R.string.summary_item_pregnancy_test, LogConstants.Log.PREGNANCY_TEST,
            cycleSummaryItemList120IsSelected, cycleSummaryItemList121TrackerLabel),
        PREGNANCY_TEST_OTHER_POSITIVE(R.drawable.summary_pregnancy_test_other_positive, R.string.summary_item_pregnancy_test, LogConstants.Log.PREGNANCY_TEST,
            cycleSummaryItemList122IsSelected, cycleSummaryItemList123TrackerLabel),
        PREGNANCY_TEST_OTHER_NEGATIVE(R.drawable.summary_pregnancy_test_other_negative, R.string.summary_item_pregnancy_test, LogConstants.Log.PREGNANCY_TEST,
            cycleSummaryItemList124IsSelected, cycleSummaryItemList125TrackerLabel),
        /**
         * The fever, masturbation, heat source and erection entries pass no label, so their
         * description is their name string.
         */
        FEVER_YES(R.drawable.summary_fever_yes, R.string.summary_item_fever_yes, LogConstants.Log.FEVER, cycleSummaryItemList126IsSelected),
        FEVER_NO(R.drawable.summary_fever_no, R.string.summary_item_fever_no, LogConstants.Log.FEVER, cycleSummaryItemList127IsSelected),
        MASTURBATION_YES(R.drawable.summary_masturbation_yes, R.string.summary_item_masturbation_yes, LogConstants.Log.MASTURBATION, cycleSummaryItemList128IsSelected),
        MASTURBATION_NO(R.drawable.summary_masturbation_no, R.string.summary_item_masturbation_no, LogConstants.Log.MASTURBATION, cycleSummaryItemList129IsSelected),
        HEAT_SOURCE_YES(R.drawable.summary_heat_source_yes, R.string.summary_item_heat_source_yes, LogConstants.Log.HEAT_SOURCE, cycleSummaryItemList130IsSelected),
        HEAT_SOURCE_NO(R.drawable.summary_heat_source_no, R.string.summary_item_heat_source_no, LogConstants.Log.HEAT_SOURCE, cycleSummaryItemList131IsSelected),
        ERECTION_YES(R.drawable.summary_erection_yes, R.string.summary_item_erection_yes, LogConstants.Log.ERECTION, cycleSummaryItemList132IsSelected),
        ERECTION_NO(R.drawable.summary_erection_no, R.string.summary_item_erection_no, LogConstants.Log.ERECTION, cycleSummaryItemList133IsSelected);

        /**
         * id is the icon resource, so two entries that share a drawable would share an id.
         */
        val id: Int get() = iconRes
        /**
         * Returns tagRes, which is 0 for every entry declared above.
         */
        val tagResId: Int get() = tagRes

        /**
         * Wraps the constructor predicate in a LogFilter, so enum entries and CycleSummaryItem
         * expose the same shouldShow type. toItem passes it on unchanged.
         */
        val shouldShow = LogFilter { log, isInPeriod -> isSelected(log, isInPeriod) }

        /**
         * Picks the tracker label when one is given, otherwise the name string through
         * CycleSummaryItemList3, and wraps the result as a LogDescription.
         */
        val description: LogDescription =
            (trackerLabel ?: CycleSummaryItemList3(nameRes)).let { label ->
                LogDescription { log, context -> label(log, context) }
            }

        fun matches(log: DailyLog, isInPeriod: Boolean) = shouldShow.check(log, isInPeriod)

        /**
         * The same check as matches.
         */
        fun logged(log: DailyLog, isInPeriod: Boolean) = matches(log, isInPeriod)

        fun iconText(log: DailyLog) = countLabel(log)

        /**
         * The same function as iconText.
         */
        fun countOf(log: DailyLog) = countLabel(log)

        /**
         * Only SLEEP gives a severity other than the never-severe default.
         */
        fun isSevere(log: DailyLog) = severe(log)

        /**
         * Copies this entry into a CycleSummaryItem with its name resolved from context. Each call
         * makes a new object, and findItem keys its map by these objects.
         */
        fun toItem(context: Context) = CycleSummaryItem(
            id, iconRes, context.getString(nameRes), logType,
            shouldShow, description, countLabel, severe
        )
    }

    /**
     * An item with its name already resolved (moods, symptoms, or an enum item for a context).
     */
    class CycleSummaryItem(
        val id: Int,
        val iconRes: Int,
        val name: String,
        val logType: LogConstants.Log,
        val shouldShow: LogFilter,
        val description: LogDescription,
        private val countLabel: (DailyLog) -> Pair<Int, String> = CycleSummaryItemLambda1,
        private val severe: (DailyLog) -> Boolean = CycleSummaryItemLambda2
    ) {
        /**
         * Runs the LogFilter given at construction.
         */
        fun matches(log: DailyLog, isInPeriod: Boolean) = shouldShow.check(log, isInPeriod)

        /**
         * The same check as matches.
         */
        fun filter(log: DailyLog, isInPeriod: Boolean) = matches(log, isInPeriod)

        fun iconText(log: DailyLog) = countLabel(log)

        /**
         * For mood and symptom items the severity ignores the log, so every matched log of a
         * SEVERE item counts as severe.
         */
        fun isSevere(log: DailyLog) = severe(log)
    }

    /**
     * Medication taken or missed on a day; the chart shows the counts from the log's doses.
     */
    class MedicationCSummaryItem(val id: Int, val iconRes: Int) {
        /**
         * Ignores isInPeriod. A log matches when MedicationTracker.hasDoses reports doses in
         * log.medication.
         */
        fun matches(log: DailyLog, isInPeriod: Boolean) = MedicationTracker.hasDoses(log.medication)
    }

    /**
     * An OPK strip logged on a day.
     */
    class OPKStripSummaryItem(val id: Int, val iconRes: Int, val name: String, private val nameRes: Int) {
        /**
         * Shares the OVULATION_TEST log type with the ovulation test entries, though it sits in
         * the separate OPK category.
         */
        val logType = LogConstants.Log.OVULATION_TEST

        /**
         * Every OPK log matches, and its contents are not read, so counting strips amounts to
         * counting logs.
         */
        fun isMatch(log: OpkLog) = true

        fun shouldShow(log: OpkLog) = isMatch(log)

        /**
         * Resolves nameRes, while name stays the fixed "OPK".
         */
        fun description(context: Context): String = context.getString(nameRes)
    }

    /**
     * The id and the icon are the same drawable.
     */
    val medicationItem = MedicationCSummaryItem(R.drawable.ic_log_medication, R.drawable.ic_log_medication)

    /**
     * The id and the icon are the same drawable, and the name is untranslated.
     */
    val opkStripItem = OPKStripSummaryItem(
        R.drawable.ic_log_ovulation_test, R.drawable.ic_log_ovulation_test, "OPK", R.string.summary_item_opk_strip
    )

    /**
     * Each category reads its items through a lambda, so the lists are built when items is read.
     * They can mix CycleSummaryItemList, CycleSummaryItem, MedicationCSummaryItem and
     * OPKStripSummaryItem, which callers sort out with is checks.
     */
    enum class CycleSummaryCategory(val titleRes: Int, private val itemsOf: () -> List<Any>) {
        // PERIOD lists its items by name, while SEX, CM, the test categories and STRESS select
        // enum entries by logType in declaration order.
        PERIOD(R.string.summary_category_period, { itemsPeriod }),
        SEX(R.string.summary_category_sex, { itemsSex }),
        CM(R.string.summary_category_cm, { itemsCm }),
        OPK(R.string.summary_category_opk, { listOf(opkStripItem) }),
        OVULATION_TEST(R.string.summary_category_ovulation_test, { itemsOvulationTest }),
        PREGNANCY_TEST(R.string.summary_category_pregnancy_test, { itemsPregnancyTest }),
        MOOD(R.string.summary_category_mood, { itemsMood }),
        SYMPTOM(R.string.summary_category_symptom, { itemsSymptom }),
        STRESS(R.string.summary_category_stress, { itemsStress }),
        SLEEP(R.string.summary_category_sleep, { listOf(CycleSummaryItemList.SLEEP) }),
        ALCOHOL(R.string.summary_category_alcohol, { listOf(CycleSummaryItemList.ALCOHOL, CycleSummaryItemList.ALCOHOL_NO) }),
        SMOKE(R.string.summary_category_smoke, { listOf(CycleSummaryItemList.SMOKE, CycleSummaryItemList.SMOKE_NO) }),
        MEDICATION(R.string.summary_category_medication, { listOf(medicationItem) }),
        FEVER(R.string.summary_category_fever, { listOf(CycleSummaryItemList.FEVER_YES, CycleSummaryItemList.FEVER_NO) }),
        MASTURBATION(R.string.summary_category_masturbation,
            { listOf(CycleSummaryItemList.MASTURBATION_YES, CycleSummaryItemList.MASTURBATION_NO) }),
        HEAT_SOURCE(R.string.summary_category_heat_source,
            { listOf(CycleSummaryItemList.HEAT_SOURCE_YES, CycleSummaryItemList.HEAT_SOURCE_NO) }),
        ERECTION(R.string.summary_category_erection, { listOf(CycleSummaryItemList.ERECTION_YES, CycleSummaryItemList.ERECTION_NO) });

        // Runs the lambda on every read, so MOOD and SYMPTOM make new CycleSummaryItem objects
        // each time.
        val items: List<Any> get() = itemsOf()
    }

    /**
     * Each emotion and symptom gets one item per intensity in this list, in this order.
     */
    private val summaryIntensities = listOf(Intensity.MILD, Intensity.MODERATE, Intensity.SEVERE)

    /**
     * valueOf throws IllegalArgumentException for a name that is not an entry, so renaming an
     * entry means updating these strings.
     */
    private fun itemsFrom(vararg names: String) = names.map { CycleSummaryItemList.valueOf(it) }

    /**
     * The five FLOW_ entries first, then the four SPOTTING_ entries.
     */
    val itemsPeriod: List<Any>
        get() = itemsFrom("FLOW_SPOTTING", "FLOW_LIGHT", "FLOW_MEDIUM", "FLOW_HEAVY", "FLOW_NONE",
            "SPOTTING_LIGHT", "SPOTTING_MEDIUM", "SPOTTING_HEAVY", "SPOTTING_NONE")

    /**
     * The filter keeps declaration order, so a new SEX entry appears here with no further change.
     */
    val itemsSex: List<Any>
        get() = CycleSummaryItemList.values().filter { it.logType == LogConstants.Log.SEX }

    val itemsCm: List<Any>
        get() = CycleSummaryItemList.values().filter { it.logType == LogConstants.Log.CM }

    val itemsOvulationTest: List<Any>
        get() = CycleSummaryItemList.values().filter { it.logType == LogConstants.Log.OVULATION_TEST }

    val itemsPregnancyTest: List<Any>
        get() = CycleSummaryItemList.values().filter { it.logType == LogConstants.Log.PREGNANCY_TEST }

    val itemsStress: List<Any>
        get() = CycleSummaryItemList.values().filter { it.logType == LogConstants.Log.STRESS }

    /**
     * Emotion-major order: all three intensities of the first emotion, then those of the next.
     */
    val itemsMood: List<Any>
        get() = Emotion.values().flatMap { e -> summaryIntensities.map { getEmotionItem(e, it) } }

    /**
     * Symptom-major order: all three intensities of one symptom, then those of the next.
     */
    val itemsSymptom: List<Any>
        get() = Symptom.values().flatMap { s -> summaryIntensities.map { getSymptomItem(s, it) } }

    /** Items of every day: sex and the lifestyle logs. */
    val itemsBase: List<Any>
        get() = itemsSex + itemsFertileSecondary

    /** Items that tell of the fertile window: sex and cervical mucus. */
    val itemsFertileBase: List<Any>
        get() = itemsSex + itemsCm

    /** Ovulation and pregnancy tests. */
    val itemsFertileExtra: List<Any>
        get() = itemsOvulationTest + itemsPregnancyTest

    /** Stress, sleep, alcohol, smoke, fever and the male factor logs. */
    val itemsFertileSecondary: List<Any>
        get() = itemsStress + itemsFrom("SLEEP", "ALCOHOL", "ALCOHOL_NO", "SMOKE", "SMOKE_NO", "FEVER_YES", "FEVER_NO",
            "MASTURBATION_YES", "MASTURBATION_NO", "HEAT_SOURCE_YES", "HEAT_SOURCE_NO", "ERECTION_YES", "ERECTION_NO")

    /**
     * id and icon both come from the symptom's icon for this intensity, and name is the enum
     * constant name, not a localized string. A log matches only when the tracker's intensity for
     * this symptom equals intensity, so at most one of a symptom's three items matches a log.
     */
    fun getSymptomItem(symptom: Symptom, intensity: Intensity) = CycleSummaryItem(
        symptom.getSymptomIconRes(intensity), symptom.getSymptomIconRes(intensity), symptom.name,
        LogConstants.Log.SYMPTOM,
        LogFilter { log, _ -> SymptomTracker(log.physicalSymptom).getIntensity(symptom) == intensity },
        LogDescription { log, context -> CycleSummaryItemLabel(context.getString(intensity.labelRes))(log, context) },
        severe = { intensity == Intensity.SEVERE }
    )

    /**
     * Built like getSymptomItem, but it reads emotionalSymptom and takes its name from getName().
     */
    fun getEmotionItem(emotion: Emotion, intensity: Intensity) = CycleSummaryItem(
        emotion.getEmotionIconRes(intensity), emotion.getEmotionIconRes(intensity), emotion.getName(),
        LogConstants.Log.MOOD,
        LogFilter { log, _ -> EmotionTracker(log.emotionalSymptom).getIntensity(emotion) == intensity },
        LogDescription { log, context -> CycleSummaryItemLabel(context.getString(intensity.labelRes))(log, context) },
        severe = { intensity == Intensity.SEVERE }
    )

    /**
     * Returns the same item as getEmotionItem.
     */
    fun getMoodItem(emotion: Emotion, intensity: Intensity) = getEmotionItem(emotion, intensity)

    /**
     * Omits MASTURBATION, HEAT_SOURCE and ERECTION, which only maleCategories lists.
     * buildCategories keeps this order.
     */
    fun fullCategories(): List<CycleSummaryCategory> = listOf(
        CycleSummaryCategory.PERIOD, CycleSummaryCategory.SEX, CycleSummaryCategory.CM, CycleSummaryCategory.OPK,
        CycleSummaryCategory.OVULATION_TEST, CycleSummaryCategory.PREGNANCY_TEST, CycleSummaryCategory.MOOD,
        CycleSummaryCategory.SYMPTOM, CycleSummaryCategory.STRESS, CycleSummaryCategory.SLEEP,
        CycleSummaryCategory.ALCOHOL, CycleSummaryCategory.SMOKE, CycleSummaryCategory.MEDICATION,
        CycleSummaryCategory.FEVER
    )

    /**
     * The full set without CM, OPK and the two test categories.
     */
    fun basicCategories(): List<CycleSummaryCategory> = listOf(
        CycleSummaryCategory.PERIOD, CycleSummaryCategory.SEX, CycleSummaryCategory.MOOD,
        CycleSummaryCategory.SYMPTOM, CycleSummaryCategory.STRESS, CycleSummaryCategory.SLEEP,
        CycleSummaryCategory.ALCOHOL, CycleSummaryCategory.SMOKE, CycleSummaryCategory.MEDICATION,
        CycleSummaryCategory.FEVER
    )

    /**
     * Returns the same list as fullCategories.
     */
    fun tryingCategories() = fullCategories()

    /**
     * Returns the same list as basicCategories.
     */
    fun nonTryingCategories() = basicCategories()

    /**
     * Has no PERIOD, CM or test categories, and puts MEDICATION last.
     */
    fun maleCategories(): List<CycleSummaryCategory> = listOf(
        CycleSummaryCategory.SEX, CycleSummaryCategory.MOOD, CycleSummaryCategory.SYMPTOM,
        CycleSummaryCategory.STRESS, CycleSummaryCategory.SLEEP, CycleSummaryCategory.ALCOHOL,
        CycleSummaryCategory.SMOKE, CycleSummaryCategory.FEVER, CycleSummaryCategory.MASTURBATION,
        CycleSummaryCategory.HEAT_SOURCE, CycleSummaryCategory.ERECTION, CycleSummaryCategory.MEDICATION
    )

    /** Categories a partner does not see in the summary. */
    fun partnerHiddenCategories(): List<CycleSummaryCategory> = listOf(CycleSummaryCategory.SEX)

    /** The categories shown before anything is logged. */
    fun defaultCategories(): List<CycleSummaryCategory> = listOf(
        CycleSummaryCategory.PERIOD, CycleSummaryCategory.SEX, CycleSummaryCategory.MOOD, CycleSummaryCategory.SYMPTOM
    )

    /**
     * The icons of the sample cycle that the chart shows before anything is logged, for day index
     * day (0 is the first period day) in category cat: five period days, cramps on the first three,
     * sex and egg-white mucus around the fertile window, a calm mood on four other days. It agrees
     * with the sample log summary (cramps 3 times, egg white twice, calm 4 times).
     */
    fun chartIconsFor(day: Int, cat: CycleSummaryCategory): List<ChartView.ChartIcon> {
        // Period days 0 to 4 get these flows in order. Any other day, negative ones included, gets
        // none from getOrNull.
        val flows = listOf(CycleSummaryItemList.FLOW_MEDIUM, CycleSummaryItemList.FLOW_HEAVY,
            CycleSummaryItemList.FLOW_HEAVY, CycleSummaryItemList.FLOW_MEDIUM, CycleSummaryItemList.FLOW_LIGHT)
        // Each branch yields a list or null. Categories without a sample, and days outside a
        // branch's set, end as an empty list.
        return when (cat) {
            // Uses the entry's id and tagResId, which is 0 for every entry.
            CycleSummaryCategory.PERIOD -> flows.getOrNull(day)?.let { listOf(ChartView.ChartIcon(it.id, it.tagResId)) }
            // Sex is marked on days 9, 12 and 14.
            CycleSummaryCategory.SEX -> if (day in listOf(9, 12, 14)) {
                listOf(ChartView.ChartIcon(CycleSummaryItemList.SEX_HAD.id, CycleSummaryItemList.SEX_HAD.tagResId))
            } else null
            // Egg-white mucus is marked on days 12 and 13.
            CycleSummaryCategory.CM -> if (day in listOf(12, 13)) {
                listOf(ChartView.ChartIcon(CycleSummaryItemList.CM_TEXTURE_EGG_WHITE.id, CycleSummaryItemList.CM_TEXTURE_EGG_WHITE.tagResId))
            } else null
            CycleSummaryCategory.MOOD -> if (day in listOf(8, 17, 20, 24)) {
                // Builds a new CALM item on each call and uses only its id.
                listOf(ChartView.ChartIcon(getEmotionItem(Emotion.CALM, Intensity.MODERATE).id, 0, false))
            } else null
            CycleSummaryCategory.SYMPTOM -> if (day in 0..2) {
                // Cramps fall on days 0 to 2, and the third argument is true only on day 1.
                listOf(ChartView.ChartIcon(getSymptomItem(Symptom.CRAMPS, Intensity.MODERATE).id, 0, day == 1))
            } else null
            else -> null
        } ?: emptyList()
    }

    /**
     * OPKStripSummaryItem and any other type fall to false here. OPK strips are counted from
     * opkLogs instead.
     */
    private fun itemMatches(item: Any, log: DailyLog, isInPeriod: Boolean) = when (item) {
        is CycleSummaryItemList -> item.matches(log, isInPeriod)
        is CycleSummaryItem -> item.matches(log, isInPeriod)
        is MedicationCSummaryItem -> item.matches(log, isInPeriod)
        else -> false
    }

    /**
     * The number of logs between pb and pe (the whole list when either is null) that show anything
     * of the category; OPK strips count once each.
     */
    fun countCategoryLogs(
        pb: SimpleDate?,
        pe: SimpleDate?,
        category: CycleSummaryCategory,
        dailyLogs: List<DailyLog>,
        opkLogs: List<OpkLog>
    ): Int {
        // Reads the items once, so every log below is checked against the same list.
        val items = category.items
        // Both bounds are inclusive and apply only when both are given. With either one null, the
        // whole list is used.
        val logs = if (pb != null && pe != null) dailyLogs.filter { it.date >= pb && it.date <= pe } else dailyLogs
        // Each log counts once, however many items it shows. isInPeriod is true for every kept log
        // when both bounds are given and false for all otherwise, so one call can match FLOW_
        // items or SPOTTING_ items but not both.
        var count = logs.count { log ->
            val inPeriod = pb != null && pe != null && log.date >= pb && log.date <= pe
            items.any { itemMatches(it, log, inPeriod) }
        }
        // Only the OPK category holds the strip item.
        if (items.any { it is OPKStripSummaryItem }) {
            count += if (pb != null && pe != null) {
                // Converts each strip's time from epoch seconds to a SimpleDate and applies the
                // same inclusive bounds.
                opkLogs.count { SimpleDate.fromEpochSeconds(it.time).let { d -> d >= pb && d <= pe } }
            } else {
                // Without both bounds every strip counts.
                opkLogs.size
            }
        }
        return count
    }

    /**
     * The categories of the chart: the period first, then those of the full or basic set with
     * anything logged; the default set when nothing is.
     */
    fun buildCategories(isTrying: Boolean, dailyLogs: List<DailyLog>, opkLogs: List<OpkLog>): List<CycleSummaryCategory> {
        val result = ArrayList<CycleSummaryCategory>()
        // The trying flag picks the full or the basic set, and the result keeps that set's order.
        for (category in if (isTrying) fullCategories() else basicCategories()) {
            // PERIOD is always kept. Any other category is kept when a log matches one of its
            // items with either isInPeriod value, so both FLOW_ and SPOTTING_ entries are tried,
            // or, for OPK, when any strip exists.
            val logged = category == CycleSummaryCategory.PERIOD ||
                dailyLogs.any { log -> category.items.any { itemMatches(it, log, true) || itemMatches(it, log, false) } } ||
                (category.items.any { it is OPKStripSummaryItem } && opkLogs.isNotEmpty())
            if (logged) result.add(category)
        }
        // A size of 1 means only PERIOD was kept, and the list is replaced with defaultCategories.
        // An empty history therefore yields PERIOD, SEX, MOOD and SYMPTOM.
        if (result.size <= 1) {
            result.clear()
            result.addAll(defaultCategories())
        }
        return result
    }

    /**
     * The most logged of the items in the logs, with the number of logs showing it: first by
     * that number, then by how many of them are severe; (null, 0) when none shows.
     */
    fun findItem(
        context: Context,
        isInPeriod: Boolean,
        dailyLogs: List<DailyLog>,
        items: List<Any>
    ): Pair<CycleSummaryItem?, Int> {
        // Keys are CycleSummaryItem objects, which define no equals and so compare by identity.
        // Values are the number of matched logs and, of those, the number that are severe.
        val map = HashMap<CycleSummaryItem, Pair<Int, Int>>()
        for (item in items) {
            // Enum entries go through toItem. MedicationCSummaryItem, OPKStripSummaryItem and any
            // other type are skipped.
            val summaryItem = when (item) {
                is CycleSummaryItemList -> item.toItem(context)
                is CycleSummaryItem -> item
                else -> continue
            }
            val matched = dailyLogs.filter { summaryItem.matches(it, isInPeriod) }
            // An item with no matching log gets no entry, so it can never be picked.
            if (matched.isNotEmpty()) {
                // An item matching 4 logs, 1 of them severe, is stored as 4 to 1.
                map[summaryItem] = matched.size to matched.count { summaryItem.isSevere(it) }
            }
        }
        // Sorts the keys with MostLoggedItemComparator over the map and takes the first. An empty
        // map returns (null, 0).
        val best = map.keys.sortedWith(MostLoggedItemComparator(map)).firstOrNull() ?: return Pair(null, 0)
        // best comes from the map's own keys, so the lookup finds it, and the ?: 0 only satisfies
        // the nullable type.
        return Pair(best, map[best]?.first ?: 0)
    }
}
