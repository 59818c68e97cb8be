package com.weldetra.android.ui.dailylog

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import butterknife.ButterKnife
import app.dailylog.SexInputValueListener
import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.android.event.DailyLogUpdateEvent
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.base.BaseApplication
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.home.cards.DailyLogCard.DailyLogCardUpdateListener
import com.weldetra.android.ui.widget.SingleItemSelector

/**
 * Sex input of the daily log. The whole answer is one int under the "intercourse" key:
 * the lowest two bits hold the answer (0 not logged, 1 no sex, 2 had sex, 3 multiple times) and
 * the follow-up answers of a day with sex are single bits above them: female orgasm yes/no
 * (0x10, 0x20), the female position (0x100 on bottom, 0x200 in front, 0x400 on top, 0x800 other),
 * lubricant used yes/no (bits 15, 16) and the birth control used (bit 19 none, 13 condom,
 * 14 withdrawal, 18 morning-after pill, 17 other).
 */
class SexInput(context: Context, attrs: AttributeSet?) :
        LinearLayout(context, attrs),
        DailyLogActivity.OnDailyLogDataUpdateListener,
        DailyLogCardUpdateListener {

    private val train: Train

    @JvmField
    var title: TextView? = null
    @JvmField
    var sexButtons: ViewGroup? = null
    @JvmField
    var subContainer: View? = null
    @JvmField
    var orgasmSection: View? = null
    @JvmField
    var orgasmButtons: ViewGroup? = null
    @JvmField
    var positionSection: View? = null
    @JvmField
    var positionButtons: ViewGroup? = null
    @JvmField
    var lubricantButtons: ViewGroup? = null
    @JvmField
    var birthControlButtons: ViewGroup? = null

    /** Buttons: had sex, multiple times, no sex. */
    val sexSelector: SingleItemSelector
    /** Buttons: yes, no. */
    val hadOrgasmSelector: SingleItemSelector
    /** Buttons in the order of POSITION_VALUES. */
    val positionSelector: SingleItemSelector
    /** Buttons in the order of BIRTH_CONTROL_VALUES. */
    val birthControlSelector: SingleItemSelector
    /** Buttons: yes, no. */
    val lubricantSelector: SingleItemSelector

    var source: LogConstants.Source = LogConstants.Source.LOG_PAGE

    enum class Intercourse(val value: Int, val titleRes: Int, val iconRes: Int) {
        UNKNOWN(0, R.string.daily_log_sex_not_logged, R.drawable.smt_sex_unknown),
        NO(1, R.string.daily_log_sex_no_sex, R.drawable.logitem_sex_no),
        YES(2, R.string.daily_log_sex_had_sex, R.drawable.logitem_sex_had),
        MULTIPLE(3, R.string.daily_log_sex_multiple, R.drawable.logitem_sex_multiple);

        companion object {
            /** Reads the answer bits only, so follow-up flags do not change the answer. */
            @JvmStatic
            fun fromValue(value: Int): Intercourse {
                val answer = value and INTERCOURSE_MASK
                return values().firstOrNull { it.value == answer } ?: UNKNOWN
            }
        }
    }

    /**
     * The answer of a day as the sex pattern charts show it. EMPTY has the value of UNKNOWN and
     * marks a day with no log at all; fromValue never returns it.
     */
    enum class NewIntercourse(val value: Int, val titleRes: Int, val iconRes: Int, val color: Color) {
        UNKNOWN(0, R.string.daily_log_sex_not_logged, R.drawable.smt_sex_unknown, Color(0xFFEEEEEE)),
        NO_SEX(1, R.string.daily_log_sex_no_sex, R.drawable.smt_sex_no, Color(0xFFBDBDBD)),
        YES(2, R.string.daily_log_sex_had_sex, R.drawable.smt_sex_yes, Color(0xFFF2709C)),
        MULTIPLE(3, R.string.daily_log_sex_multiple, R.drawable.smt_sex_mutiple, Color(0xFFD4145A)),
        EMPTY(0, R.string.daily_log_sex_not_logged, R.drawable.smt_sex_unknown, Color(0xFFEEEEEE));

        companion object {
            @JvmStatic
            fun fromValue(value: Int): NewIntercourse {
                val answer = value and INTERCOURSE_MASK
                return values().firstOrNull { it.value == answer } ?: UNKNOWN
            }
        }
    }

    enum class Orgasm(val value: Int) {
        UNKNOWN(0),
        YES(0x10),
        NO(0x20);

        companion object {
            /** Decodes the orgasm bits of an intercourse value. */
            @JvmStatic
            fun fromValue(intercourse: Int): Orgasm {
                val index = orgasmIndex(intercourse)
                return if (index >= 0) values()[index + 1] else UNKNOWN
            }

            @JvmStatic
            fun fromIntercourse(intercourse: Int): Orgasm = fromValue(intercourse)
        }
    }

    init {
        train = (context.applicationContext as BaseApplication).train
        orientation = VERTICAL
        inflate(context, R.layout.daily_log_sex, this)
        ButterKnife.inject(this)

        sexSelector = SingleItemSelector(sexButtons!!)
        hadOrgasmSelector = SingleItemSelector(orgasmButtons!!)
        positionSelector = SingleItemSelector(positionButtons!!)
        lubricantSelector = SingleItemSelector(lubricantButtons!!)
        birthControlSelector = SingleItemSelector(birthControlButtons!!)
        // One listener class serves all five selectors; the kind picks the branch.
        sexSelector.listener = SexInputValueListener(this, 0)
        hadOrgasmSelector.listener = SexInputValueListener(this, 1)
        positionSelector.listener = SexInputValueListener(this, 2)
        lubricantSelector.listener = SexInputValueListener(this, 3)
        birthControlSelector.listener = SexInputValueListener(this, 4)

        // Show the hidden-eye icon on the title when the partner prefs hold an id
        if (!TextUtils.isEmpty(PartnerPrefs(context).id)) {
            title!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_daily_log_hidden_eye, 0)
            title!!.compoundDrawablePadding = 7
        }
    }

    /**
     * The orgasm and position questions are about the female partner's body and are asked of
     * female users only.
     */
    fun updateSectionVisibility(isMale: Boolean) {
        val visibility = if (isMale) View.GONE else View.VISIBLE
        orgasmSection?.visibility = visibility
        positionSection?.visibility = visibility
    }

    fun setMale(isMale: Boolean) {
        updateSectionVisibility(isMale)
    }

    override fun onDataUpdated(log: DailyLog, changeMap: Map<String, Any>) {
        // An unsaved change wins over the stored value.
        val value = changeMap["intercourse"] as Int? ?: log.intercourse
        setValue(value)
    }

    override fun onDailyLogUpdated(dailyLog: DailyLog) {
        setValue(dailyLog.intercourse)
        source = LogConstants.Source.SHORTCUT
    }

    fun publishValue() {
        train.post(DailyLogUpdateEvent("intercourse", getValue()))
    }

    private fun getValue(): Int {
        val intercourse = when (sexSelector.selectedIndex) {
            0 -> Intercourse.YES
            1 -> Intercourse.MULTIPLE
            2 -> Intercourse.NO
            else -> return 0
        }
        var value = intercourse.value
        // Follow-up answers count only for a day with sex.
        if (isIntercourseYes(intercourse)) {
            value = value or flagAt(ORGASM_VALUES, hadOrgasmSelector.selectedIndex)
            value = value or flagAt(POSITION_VALUES, positionSelector.selectedIndex)
            value = value or flagAt(lubricantValues, lubricantSelector.selectedIndex)
            value = value or flagAt(BIRTH_CONTROL_VALUES, birthControlSelector.selectedIndex)
        }
        return value
    }

    private fun setValue(value: Int) {
        val index = when (Intercourse.fromValue(value)) {
            Intercourse.YES -> 0
            Intercourse.MULTIPLE -> 1
            Intercourse.NO -> 2
            else -> -1
        }
        // The sex selector's listener shows or hides the follow-up questions and clears them when
        // nothing is selected.
        sexSelector.setSelection(index, false)
        hadOrgasmSelector.setSelection(orgasmIndex(value), false)
        positionSelector.setSelection(positionIndexOf(value), false)
        lubricantSelector.setSelection(indexOfFlag(lubricantValues, value), false)
        birthControlSelector.setSelection(birthControlIndexOf(value), false)
    }

    companion object {
        /** The answer bits: 0 not logged, 1 no sex, 2 had sex, 3 multiple times. */
        const val INTERCOURSE_MASK = 0x3

        /** Female orgasm: yes, no. */
        @JvmField
        val ORGASM_VALUES = intArrayOf(0x10, 0x20)

        /** Female position: on bottom, in front, on top, other. */
        @JvmField
        val POSITION_VALUES = intArrayOf(0x100, 0x200, 0x400, 0x800)

        /** Lubricant used: yes, no. */
        @JvmField
        val lubricantValues = intArrayOf(1 shl 15, 1 shl 16)

        /** Birth control used: none, condom, withdrawal, morning-after pill, other. */
        @JvmField
        val BIRTH_CONTROL_VALUES = intArrayOf(1 shl 19, 1 shl 13, 1 shl 14, 1 shl 18, 1 shl 17)

        /** Had sex, once or more often. */
        @JvmStatic
        fun isIntercourseYes(intercourse: Intercourse): Boolean =
                intercourse == Intercourse.YES || intercourse == Intercourse.MULTIPLE

        @JvmStatic
        fun toSexPatternInput(dailyLog: DailyLog): NewIntercourse =
                NewIntercourse.fromValue(dailyLog.intercourse)

        /** Index of the first flag of flags set in value, or -1. */
        private fun indexOfFlag(flags: IntArray, value: Int): Int {
            for (i in flags.indices) {
                if ((flags[i] and value) > 0) {
                    return i
                }
            }
            return -1
        }

        /** The flag of a selected index, 0 for no selection. */
        private fun flagAt(flags: IntArray, index: Int): Int =
                if (index >= 0 && index < flags.size) flags[index] else 0

        /** Index into the birth control labels (none, condom, withdrawal, pill, other), or -1. */
        @JvmStatic
        fun birthControlIndexOf(intercourse: Int): Int = indexOfFlag(BIRTH_CONTROL_VALUES, intercourse)

        @JvmStatic
        fun protectionIndex(intercourse: Int): Int = birthControlIndexOf(intercourse)

        /** Index into the position labels (on bottom, in front, on top, other), or -1. */
        @JvmStatic
        fun positionIndexOf(intercourse: Int): Int = indexOfFlag(POSITION_VALUES, intercourse)

        @JvmStatic
        fun positionIndex(intercourse: Int): Int = positionIndexOf(intercourse)

        /** 0 for orgasm, 1 for no orgasm, -1 when not answered. */
        @JvmStatic
        fun orgasmIndex(intercourse: Int): Int = indexOfFlag(ORGASM_VALUES, intercourse)

        /** The birth control option the chart's birth control row shows, or -1. */
        @JvmStatic
        fun getAvoidOptionIndex(intercourse: Int): Int = birthControlIndexOf(intercourse)

        /**
         * The option the chart's sex rows show: a position (0 to 3), else 4 for an orgasm;
         * -1 when neither is logged.
         */
        @JvmStatic
        fun getOptionIndex(intercourse: Int): Int {
            val position = positionIndexOf(intercourse)
            if (position >= 0) {
                return position
            }
            return if (Orgasm.fromValue(intercourse) == Orgasm.YES) POSITION_VALUES.size else -1
        }
    }
}
