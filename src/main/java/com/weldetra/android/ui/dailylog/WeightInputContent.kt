/*
 * Provides the weight field of the weight dialog: an EditText with a two-choice unit toggle. The
 * text is in the selected unit, while the weight property reads and writes kilograms at 0.453592
 * kg per pound. Every text change posts a WeightUpdateEvent with the kg value, which WeightInput
 * displays on the page. The setter, used by daily log updates and by ClearButtonEvent, formats a
 * kg value into the current unit. Changing the unit runs onUnitChanged, which stores the choice in
 * LocalUserPrefs and rewrites the text in the new unit.
 */
package com.weldetra.android.ui.dailylog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import com.weldetra.android.R
import com.weldetra.android.databinding.DailyLogWeightDialogBinding
import com.weldetra.android.event.ClearButtonEvent
import com.weldetra.android.event.WeightUpdateEvent
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.home.cards.DailyLogCard.DailyLogCardUpdateListener
import com.weldetra.android.ui.widget.ChildrenToggle
import com.weldetra.android.utils.NumberDisplayUtil
import com.weldetra.android.utils.NumberUtil
import java.util.Objects

public class WeightInputContent constructor(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs),
        DailyLogCardUpdateListener {

    private val prefs: LocalUserPrefs
    val binding: DailyLogWeightDialogBinding
    /**
     * Index 1 (METRIC_UNIT) means kilograms and index 0 means pounds in every conversion below.
     */
    private val unitToggle: ChildrenToggle
    // The unit the field's text is in; a tap on the unit already shown converts nothing.
    private var shownUnit = METRIC_UNIT

    init {
        this.prefs = LocalUserPrefs(context)
        val view = LayoutInflater.from(context).inflate(R.layout.daily_log_weight_dialog, this, false)
        addView(view)

        val units = ViewBindings.findChildViewById<LinearLayout>(view, R.id.units)
                ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(R.id.units))
        val editor = ViewBindings.findChildViewById<EditText>(view, R.id.weight_editor)
                ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(R.id.weight_editor))

        binding =
                DailyLogWeightDialogBinding(
                        view as RelativeLayout,
                        units,
                        editor
                )

        unitToggle = ChildrenToggle(binding.units)
        unitToggle.setListener { onUnitChanged(this) }
        unitToggle.select(if (prefs.isImperialUnit) METRIC_UNIT else IMPERIAL_UNIT)
        // Synced after the initial select, so a later tap is compared with the unit the text
        // starts in.
        shownUnit = unitToggle.selectedIndex

        // Hide the soft keyboard once the field loses focus
        binding.weightInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val inputMethodManager =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
            }
        }

        binding.weightInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Also fires for the setter's setText, so each assignment to weight posts an event
            // too.
            override fun afterTextChanged(s: Editable?) {
                Train.getInstance().post(WeightUpdateEvent(value))
            }
        })
    }

    private val metric: Int
        get() = unitToggle.selectedIndex

    /**
     * Returns kilograms: metric text is used as is, and pound text is multiplied by 0.453592, so
     * 150 becomes 68.0388. Empty or unparsable text gives 0.
     */
    private val value: Float
        get() {
            val isMetric = metric == METRIC_UNIT
            val input = binding.weightInput.text
            var weight: Float

            try {
                weight = NumberUtil.parseFloatOrZero(Objects.requireNonNull<Editable>(input).toString())

                if (!isMetric) {
                    //Convert to metric units for storage
                    weight *= 0.453592f
                }
            } catch (e: NumberFormatException) {
                weight = 0f
            }

            return weight
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Train.getInstance().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Train.getInstance().unregister(this)
    }

    override fun onDailyLogUpdated(log: DailyLog) {
        weight = log.weight
    }

    /**
     * Takes kilograms and writes them in the selected unit, so 68 is shown as about 149.91 in
     * pounds. Unlike the temperature field, 0 is written out formatted rather than blanking the
     * field.
     */
    var weight: Float
        get() = value
        set(weight) {
            val isMetric = metric == METRIC_UNIT
            val t = if (isMetric) weight else weight / 0.453592f
            binding.weightInput.setText(NumberDisplayUtil.format(t.toDouble()))
            // Moves the cursor to the end so typing continues after the number.
            binding.weightInput.setSelection(binding.weightInput.length())
        }

    /**
     * Clear sets 0 through the setter, which writes the formatted zero and, through the text
     * watcher, posts 0.
     */
    fun onEventMainThread(ev: ClearButtonEvent) {
        weight = 0f
    }

    companion object {

        const val METRIC_UNIT = 1
        private const val IMPERIAL_UNIT = 0

        /**
         * Runs after the selection changes, so the text is converted from the previous unit before
         * being redisplayed in the new one.
         */
        @JvmStatic
        fun onUnitChanged(content: WeightInputContent) {
            // The choice is saved before the early return, so a repeat tap still stores the unit.
            content.prefs.setUnitSystem(content.metric == METRIC_UNIT)
            if (content.metric == content.shownUnit) return
            content.shownUnit = content.metric
            // value already applies the new unit's rule to text typed in the old unit, and each
            // branch corrects for that. Switching to metric, 150 typed in pounds reads as 150, and
            // multiplying by 0.453592 gives 68.0388 kg. Switching to pounds, 68 typed in kg reads
            // as about 30.84, dividing gives back 68 kg, and the setter shows about 149.91.
            content.weight = if (content.metric == METRIC_UNIT) content.value * 0.453592f else content.value / 0.453592f
        }
    }

}
