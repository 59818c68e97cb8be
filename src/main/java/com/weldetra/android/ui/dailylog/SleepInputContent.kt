/*
 * Edits a sleep time with two NumberPickers: whole hours from 0 to 16, and minutes in 10-minute
 * steps. It converts the picker values to and from seconds. Every picker change and every setTime
 * call posts a SleepUpdateEvent with the current total on Train.getInstance(). While attached, the
 * view listens there for ClearButtonEvent and resets to zero when one arrives.
 */
package com.weldetra.android.ui.dailylog

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.weldetra.android.R
import com.weldetra.android.databinding.DailyLogSleepDialogBinding
import com.weldetra.android.event.ClearButtonEvent
import com.weldetra.android.event.SleepUpdateEvent
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.home.cards.DailyLogCard.DailyLogCardUpdateListener

class SleepInputContent(context: Context) : RelativeLayout(context), DailyLogCardUpdateListener {

    private val binding: DailyLogSleepDialogBinding

    init {
        var inflate = LayoutInflater.from(context).inflate(R.layout.daily_log_sleep_dialog, this, false)
        addView(inflate)

        binding = DailyLogSleepDialogBinding.bind(inflate)
        inflate.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The minute picker holds an index from 0 to 5, shown with these labels; timeSeconds
        // multiplies the index by 600.
        binding.minutePicker.displayedValues = arrayOf("0", "10", "20", "30", "40", "50")
        binding.hourPicker.minValue = 0
        binding.hourPicker.maxValue = 16
        binding.hourPicker.value = 8
        binding.minutePicker.minValue = 0
        binding.minutePicker.maxValue = 5
        binding.hourPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            Train.getInstance().post(SleepUpdateEvent(timeSeconds))
        }

        binding.minutePicker.setOnValueChangedListener { picker, oldVal, newVal ->
            Train.getInstance().post(SleepUpdateEvent(timeSeconds))
        }
    }

    /**
     * Positive input splits into hours and a minute index truncated to 10 minutes, so 27900
     * becomes 7 hours and index 4 (40 minutes). Zero or negative input gives 8 hours and 0
     * minutes, unless isClear is true, which gives 0 and 0.
     */
    fun setTime(lastLogTime: Int, isClear: Boolean) {
        if (lastLogTime > 0 || isClear) {
            binding.hourPicker.value = lastLogTime / 3600
        } else {
            binding.hourPicker.value = 8
        }

        if (lastLogTime <= 0 && !isClear) {
            binding.minutePicker.value = 0
        } else {
            val remainder = lastLogTime % 3600
            binding.minutePicker.value = remainder / 60 / 10
        }

        Train.getInstance().post(SleepUpdateEvent(timeSeconds))
    }

    /**
     * For example, hour 7 and index 3 give 25200 + 1800 = 27000.
     */
    val timeSeconds: Int
        get() = binding.hourPicker.value * 3600 + binding.minutePicker.value * 10 * 60

    override fun onDailyLogUpdated(dailyLog: DailyLog) {
        setTime(dailyLog.sleep, false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Train.getInstance().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Train.getInstance().unregister(this)
    }

    fun onEventMainThread(clear: ClearButtonEvent) {
        setTime(0, true)
    }
}
