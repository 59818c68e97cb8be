/*
 * A vertical stress picker for the daily log. A SingleItemSelector over the inflated stress
 * buttons turns the chosen button into a stored stress number, and postUpdate sends that number on
 * the Train as a DailyLogUpdateEvent under the key stress_level. Log data and home card updates go
 * the other way, turning a stored number back into a selection. The nested Stress enum maps the
 * same numbers to icons and titles for log items, using the same ranges as setValue.
 */
package com.weldetra.android.ui.dailylog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import app.dailylog.StressToggleListener
import butterknife.ButterKnife

import com.weldetra.android.R
import com.weldetra.android.data.KtUnStrippable
import com.weldetra.android.data.LogConstants
import com.weldetra.android.event.DailyLogUpdateEvent
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prime.utils.ThreadUtil
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.InputViewController
import com.weldetra.android.ui.home.bottomsheetlog.EmotionalItem
import com.weldetra.android.ui.home.bottomsheetlog.LogItem
import com.weldetra.android.ui.home.cards.DailyLogCard.DailyLogCardUpdateListener
import com.weldetra.android.ui.widget.SingleItemSelector
import com.google.common.base.Preconditions

import java.util.Locale

class StressInput(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    DailyLogActivity.OnDailyLogDataUpdateListener, DailyLogCardUpdateListener {

    @JvmField var stressButtons: ViewGroup? = null

    private val stressKey = "stress_level"
    val selector: SingleItemSelector
    var source = LogConstants.Source.LOG_PAGE
    private val train: Train

    /**
     * Indexes 0, 1 and 2 give the thresholds 3, 52 and 102, and any other index outside that table
     * gives 0. For example, index 1 gives 52, which fromValue reads as STRESS_MED.
     */
    private val value: Int
        get() = when (selector.selectedIndex) {
            // nothing selected
            -1 -> 0
            // the "no stress" button
            3 -> 1
            else -> {
                val stressValue = selector.selectedIndex
                if (stressValue < 0 || stressValue >= stressThresholds.size) {
                    0
                } else stressThresholds[stressValue]
            }
        }

    init {
        orientation = LinearLayout.VERTICAL
        LayoutInflater.from(context).inflate(R.layout.daily_log_stress, this, true)
        // This must run after inflation and before the selector is built, because stressButtons is
        // dereferenced with !! on the next line.
        ButterKnife.inject(this)
        selector = SingleItemSelector(stressButtons!!)
        selector.listener = InputViewController.OnValueChangeListener { postUpdate() }

        train = Train.get(context)
        // This StressToggleListener is the listener the selector keeps, because it is assigned
        // last.
        selector.listener = StressToggleListener(this, 0)
    }

    /**
     * This is the inverse of the value getter: 0 clears the selection, 1 picks the no-stress
     * button, 3 to 36 picks index 0, 37 to 68 index 1, and 69 and above index 2. A value of 2, or
     * any negative value, leaves nothing selected. The thresholds round-trip, so 102 selects index
     * 2 and reads back as 102.
     */
    private fun setValue(value: Int) {
        // Throws IllegalStateException when called off the main thread.
        Preconditions.checkState(ThreadUtil.isMainThread())
        when (value) {
            0 -> selector.setSelection(-1, false)
            1 -> selector.setSelection(3, false)
            else -> {
                var selection = -1
                if (value >= 3) {
                    when {
                        value < 37 -> selection = 0
                        value < 69 -> selection = 1
                        value >= 69 -> selection = 2
                    }
                }
                selector.setSelection(selection, false)
            }
        }
    }

    override fun onDataUpdated(log: DailyLog, changeMap: Map<String, Any>) {
        // A pending change in the map wins over the saved log value, and the cast fails if that
        // entry is not an Int.
        val stress = if (changeMap.containsKey(stressKey)) changeMap[stressKey] as Int else log.stress
        setValue(stress)
    }

    override fun onDailyLogUpdated(dailyLog: DailyLog) {
        UserPrefs.getInstance(context)

        // Marks the source as SHORTCUT before showing the card's stored value.
        source = LogConstants.Source.SHORTCUT
        setValue(dailyLog.stress)
    }

    fun postUpdate() {
        val value = value
        train.post(DailyLogUpdateEvent(stressKey, value))
    }

    /**
     * Each level carries the icon, the title and the stored number used when a saved stress value
     * is shown as a log item.
     */
    enum class Stress(@field:DrawableRes val iconRes: Int, @field:StringRes val titleRes: Int, val stressValue: Int) : KtUnStrippable, EmotionalItem {
        STRESS_YES(R.drawable.logitem_stress_yes, R.string.stress_summary_yes, 2), STRESS_NO(R.drawable.logitem_stress_no, R.string.stress_summary_no, 1), STRESS_LOW(R.drawable.logitem_stress_low, R.string.daily_log_stress_low, 3), STRESS_MED(R.drawable.logitem_stress_medium, R.string.daily_log_stress_medium, 52), STRESS_HIGH(R.drawable.logitem_stress_high, R.string.daily_log_stress_high, 102);

        override fun turn2LogItem(context: Context): LogItem {
            val s = context.getString(titleRes)
            var rtnString: String = s
            // lowercase the first character
            if (s.isNotEmpty()) {
                // For example, a title "High" becomes "high", which gives the key "stress-high".
                rtnString = s.get(0).toString().lowercase(Locale.ROOT) + s.substring(1)
            }
            return LogItem("stress-" + rtnString, iconRes)
        }

        override fun getName(): String {
            return name
        }

        companion object {
            fun getSelectableLevels() = listOf(STRESS_LOW, STRESS_MED, STRESS_HIGH)

            /**
             * 0, negative values and Int.MAX_VALUE itself return null, because the last range
             * excludes its upper bound.
             */
            fun fromValue(value: Int): Stress? {
                return when {
                    value == 1 -> STRESS_NO
                    value == 2 -> STRESS_YES
                    value in 3..36 -> STRESS_LOW
                    value in 37..68 -> STRESS_MED
                    value in 69 until Int.MAX_VALUE -> STRESS_HIGH
                    else -> null
                }
            }
        }

    }

    companion object {
        /**
         * These are the stored numbers for the three selectable buttons, indexed by button
         * position, and each one falls inside its fromValue range.
         */
        val stressThresholds = intArrayOf(3, 52, 102)
    }
}
