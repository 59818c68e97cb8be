/*
 * With type 0, a value change only enables the next button; with any other type, the new value
 * also sets the maximum of numPicker before the button is enabled.
 */
package app.clicks

import android.widget.NumberPicker
import com.weldetra.android.ui.newsignup.NewSetupTTCFragment

/**
 * This handles the value change logic for the picker fragment
 */
class TtcPickerListener(val fragment: NewSetupTTCFragment, val type: Int) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        when (type) {
            0 -> {
                fragment.apply {
                    // The clickable check makes the writes happen once, on the first change after
                    // the button was disabled.
                    if (!binding!!.nextButton.isClickable) {
                        binding!!.nextButton.isClickable = true
                        binding!!.nextButton.isEnabled = true
                    }
                }
            }
            else -> {
                fragment.apply {
                    // The selected option limits the range of the value picker
                    if (newVal == 0) {
                        binding!!.numPicker.maxValue = 8
                    } else if (newVal == 1) {
                        binding!!.numPicker.maxValue = 12
                    } else {
                        binding!!.numPicker.maxValue = 24
                    }
                    if (!binding!!.nextButton.isClickable) {
                        binding!!.nextButton.isClickable = true
                        binding!!.nextButton.isEnabled = true
                    }
                }
            }
        }
    }
}
