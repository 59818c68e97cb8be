/*
 * Provides the temperature field of a log dialog: an EditText with a two-choice unit toggle. The
 * text is read and written in the selected unit, but callers exchange values in Celsius. Each edit
 * to the text posts a TemperatureUpdateEvent on Train carrying the Celsius value. Daily log
 * updates and ClearButtonEvent both go through the temperature setter. Switching units runs
 * onUnitChanged, which records the choice in LocalUserPrefs and rewrites the typed text in the new
 * unit.
 */
package com.weldetra.android.ui.dailylog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import com.weldetra.android.R
import com.weldetra.android.databinding.DailyLogTemperatureDialogBinding
import com.weldetra.android.event.ClearButtonEvent
import com.weldetra.android.event.TemperatureUpdateEvent
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.home.cards.DailyLogCard.DailyLogCardUpdateListener
import com.weldetra.android.ui.widget.ChildrenToggle
import com.weldetra.android.utils.NumberDisplayUtil
import com.weldetra.android.utils.NumberUtil
import com.weldetra.android.utils.TemperatureUtil
import java.util.Objects

class TemperatureInputContent(context: Context) : RelativeLayout(context, null),
        DailyLogCardUpdateListener {

    private val prefs = LocalUserPrefs(context)
    val binding: DailyLogTemperatureDialogBinding
    /**
     * Index 1 (METRIC_UNIT) is treated as Celsius and index 0 as Fahrenheit in every conversion
     * below.
     */
    private val unitToggle: ChildrenToggle
    // The unit the field's text is in; a tap on the unit already shown converts nothing.
    private var shownUnit = METRIC_UNIT

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.daily_log_temperature_dialog,
                this, false)
        addView(view)

        val input = ViewBindings.findChildViewById<EditText>(view, R.id.bbt_input)
                ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(R.id.bbt_input))
        val units = ViewBindings.findChildViewById<LinearLayout>(view, R.id.units)
                ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(R.id.units))

        binding =
                DailyLogTemperatureDialogBinding(
                        view as RelativeLayout,
                        input,
                        units
                )

        unitToggle = ChildrenToggle(binding.units)
        unitToggle.setListener { onUnitChanged(this) }
        unitToggle.select(if (prefs.isImperialUnit) METRIC_UNIT else IMPERIAL_UNIT)
        // shownUnit is synced only after the initial selection, so the first later tap is compared
        // against the unit the field starts in.
        shownUnit = unitToggle.selectedIndex

        // Hide the soft keyboard once the field loses focus
        binding.temperatureInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val inputMethodManager =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
            }
        }

        binding.temperatureInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Fires for every change, including the setText calls made by the temperature setter,
            // so each keystroke and each assignment posts the current Celsius value.
            override fun afterTextChanged(s: Editable?) {
                Train.getInstance().post(TemperatureUpdateEvent(value))
            }
        })
    }

    private val metric: Int
        get() = unitToggle.selectedIndex

    /**
     * Returns Celsius: text in the metric unit is used as is, and text in the other unit goes
     * through fahrenheitToCelsius. Empty or unparsable text yields 0.
     */
    private val value: Float
        get() {
            val isMetric = metric == METRIC_UNIT

            val input = binding.temperatureInput.text

            var temperature: Float

            try {
                Objects.requireNonNull<Editable>(input)
                temperature = NumberUtil.parseFloatOrZero(input.toString())

                if (!isMetric) {
                    temperature = TemperatureUtil.fahrenheitToCelsius(temperature)
                }

            } catch (e: NumberFormatException) {
                temperature = 0f
            }

            return temperature
        }

    /**
     * The view is registered with Train only between attach and detach, and this is the span in
     * which its onEventMainThread handler can be reached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Train.getInstance().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Train.getInstance().unregister(this)
    }

    override fun onDailyLogUpdated(log: DailyLog) {
        temperature = log.temperature
    }

    /**
     * Takes and returns Celsius. The setter shows the value in the selected unit, and a value of 0
     * or below blanks the field, so a cleared log shows an empty box rather than 0.
     */
    var temperature: Float
        get() = value
        set(temperature) {
            val isMetric = metric == METRIC_UNIT
            val t = if (isMetric) temperature else TemperatureUtil.celsiusToFahrenheit(temperature)
            if (temperature > 0) {
                binding.temperatureInput.setText(NumberDisplayUtil.format(t.toDouble()))
                // Moves the cursor after the new text so further typing appends to it.
                binding.temperatureInput.setSelection(binding.temperatureInput.length())
            } else {
                binding.temperatureInput.setText("")
            }
            // The event reads value back from the field, so it carries the figure as formatted
            // rather than the raw argument, and 0 when the field was blanked.
            Train.getInstance().post(TemperatureUpdateEvent(value))

        }

    /**
     * Clearing goes through the setter, which blanks the field and posts 0.
     */
    fun onEventMainThread(ev: ClearButtonEvent) {
        temperature = 0f
    }


    companion object {

        const val METRIC_UNIT = 1
        private const val IMPERIAL_UNIT = 0

        /**
         * Runs after the selection changes: the text is read in the old unit, the other one of the
         * two, and converted to Celsius before being redisplayed in the new unit.
         */
        @JvmStatic
        fun onUnitChanged(content: TemperatureInputContent) {
            // The choice is saved before the early return, so a tap on the unit already shown
            // still stores it.
            content.prefs.setUnitSystem(content.metric == METRIC_UNIT)
            if (content.metric == content.shownUnit) return
            content.shownUnit = content.metric
            // Text that won't parse, such as a lone ".", gives 0 as in value.
            val typed = try {
                NumberUtil.parseFloatOrZero(content.binding.temperatureInput.text.toString())
            } catch (e: NumberFormatException) {
                0f
            }
            // After switching to metric, the typed text was Fahrenheit and is converted here.
            // After switching away, the text was already Celsius, and the setter converts it to
            // Fahrenheit for display.
            content.temperature = if (content.metric == METRIC_UNIT)
                TemperatureUtil.fahrenheitToCelsius(typed) else typed
        }
    }
}
