/*
 * Shows and records a day's menstrual flow as a row of single-choice buttons. Stored periodFlow
 * values map to a button index through flowValues with an offset of 2. A user tap turns the index
 * back into a value, posts it as a DailyLogUpdateEvent and logs it under the current source.
 * Values arrive from either the daily log callback or the home card callback; the home card
 * callback also switches the source to SHORTCUT. setInPeriod swaps the title and, outside a
 * period, the button icons.
 */
package com.weldetra.android.ui.dailylog

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.ButterKnife
import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.android.event.DailyLogUpdateEvent
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prime.utils.ThreadUtil
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.base.BaseApplication
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.home.bottomsheetlog.LogItem
import com.weldetra.android.ui.home.bottomsheetlog.LogItemDataInterface
import com.weldetra.android.ui.home.cards.DailyLogCard.DailyLogCardUpdateListener
import com.weldetra.android.ui.widget.SingleItemSelector
import com.google.common.base.Preconditions
import java.util.Locale

class SpotInput(context: Context, attrs: AttributeSet?) :
        LinearLayout(context, attrs),
        DailyLogActivity.OnDailyLogDataUpdateListener,
        DailyLogCardUpdateListener {

    private val train: Train
    private val periodFlowKey = "period_flow"

    private val flowSelector: SingleItemSelector
    /**
     * The source reported with each flow event; it starts as LOG_PAGE and becomes SHORTCUT once
     * onDailyLogUpdated runs.
     */
    private var source: LogConstants.Source = LogConstants.Source.LOG_PAGE

    enum class Spot(val iconRes: Int, val titleRes: Int, val flowValue: Int) : LogItemDataInterface {
        SPOT_NONE(R.drawable.logitem_flow_none, R.string.daily_log_period_flow_value_none, 0),
        SPOT_SPOTTING(R.drawable.logitem_flow_spotting, R.string.daily_log_period_flow_value_spotting, 8),
        SPOT_LIGHT(R.drawable.logitem_flow_light, R.string.daily_log_period_flow_value_light, 16),
        SPOT_MEDIUM(R.drawable.logitem_flow_medium, R.string.daily_log_period_flow_value_medium, 64),
        SPOT_HEAVY(R.drawable.logitem_flow_heavy, R.string.daily_log_period_flow_value_heavy, 128);

        companion object {
            fun all(): List<Spot> = listOf(SPOT_NONE, SPOT_SPOTTING, SPOT_LIGHT, SPOT_MEDIUM, SPOT_HEAVY)
        }

        override fun turn2LogItem(context: Context): LogItem {
            var iconTitle = context.getString(titleRes)
            // Only the first character is lowercased, using Locale.ROOT so the result does not
            // depend on the device locale; a title "Xyz" becomes "xyz".
            if (iconTitle.isNotEmpty()) {
                iconTitle = iconTitle[0].toString().lowercase(Locale.ROOT) + iconTitle.substring(1)
            }
            return LogItem(iconTitle, iconRes)

        }
    }

    @JvmField
    var subBlock: View? = null
    @JvmField
    var title: TextView? = null
    @JvmField
    var flowButtons: ViewGroup? = null
    @JvmField
    var spottingFlow: View? = null

    init {
        train = (context.applicationContext as BaseApplication).train
        orientation = VERTICAL
        inflate(context, R.layout.daily_log_spot, this)
        ButterKnife.inject(this)

        flowSelector = SingleItemSelector(flowButtons!!)
        // The flag says whether the selection came from the user; onFlowSelected acts only when it
        // is true.
        flowSelector.setListener { userInput -> onFlowSelected(this, userInput) }

        // Show the hidden-eye icon on the title when the partner prefs hold an id
        if (!TextUtils.isEmpty(PartnerPrefs(context).id)) {
            title!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_daily_log_hidden_eye, 0)
            title!!.compoundDrawablePadding = 7
        }
    }

    private fun getValue(): Int {
        val index: Int = flowSelector.selectedIndex
        // The chosen entry of flowValues is offset by 2, so index 1 gives 16 + 2 = 18 and the last
        // index gives -1 + 2 = 1; with no selection the result is 0.
        return if (index >= 0) flowValues[index] + 2 else 0
    }

    private fun setValue(value: Int) {
        // checkState throws IllegalStateException when this is called off the main thread.
        Preconditions.checkState(ThreadUtil.isMainThread())
        when (value) {
            // 0 clears the selection; any other value is mapped to an index by toFlowIndex.
            0 -> flowSelector.setSelection(-1, false)
            1 -> flowSelector.setSelection(toFlowIndex(value), false)
            else -> flowSelector.setSelection(toFlowIndex(value), false)
        }

    }

    override fun onDataUpdated(log: DailyLog, changeMap: Map<String, Any>) {
        // A pending "period_flow" change takes precedence over the stored log value.
        var periodFlow: Int = if (changeMap.containsKey(periodFlowKey)) {
            changeMap[periodFlowKey] as Int
        } else {
            log.periodFlow
        }
        setValue(periodFlow)
    }

    override fun onDailyLogUpdated(dailyLog: DailyLog) {
        setValue(dailyLog.periodFlow)
        UserPrefs.getInstance(context)
        source = LogConstants.Source.SHORTCUT
    }

    fun setInPeriod(inPeriod: Boolean) {
        title!!.setText(if (inPeriod) R.string.daily_log_flow_short else R.string.daily_log_spot)

        if (inPeriod) {
            spottingFlow!!.visibility = VISIBLE
        } else {
            spottingFlow!!.visibility = GONE
            // Give the flow buttons after the first one the spotting icons
            val n: Int = flowIconRes.size
            // Child 0 keeps its icon; children 1 to 4 take flowIconRes[0] to flowIconRes[3], so
            // the row must hold at least five buttons.
            for (i in 0 until n) {
                val child: DailyLogItem = flowButtons!!.getChildAt(i + 1) as DailyLogItem
                child.setIcon(flowIconRes[i])
            }
        }
    }


    companion object {
        val flowValues = intArrayOf(8, 16, 64, 128, -1)

        /**
         * Subtracts the 2 that getValue adds before searching flowValues, so a stored 18 is looked
         * up as 16.
         */
        fun toFlowIndex(value: Int): Int = CMInput.findClosestIndex(flowValues, value - 2, -2)


        val flowIconRes = intArrayOf(R.drawable.logitem_spotting_light,
                R.drawable.logitem_spotting_medium,
                R.drawable.logitem_spotting_heavy,
                R.drawable.logitem_spotting_none)


        @JvmStatic
        fun onFlowSelected(input: SpotInput, userInput: Boolean) {
            if (userInput) {
                val v: Int = input.getValue()
                input.train.post(DailyLogUpdateEvent("period_flow", v))
                LogConstants.logEvent(input.source, LogConstants.Log.FLOW, "Menstruation",
                        input.flowSelector.selectedText)
            }
        }
    }

}
