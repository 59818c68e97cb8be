/*
 * The type picks the fragment class: 0 means NewCycleLengthFragment, and any other value means
 * NewSetupNTTCFragment; the old and new picker values are ignored.
 */
package app.clicks

import android.widget.NumberPicker
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.ui.newsignup.NewCycleLengthFragment
import com.weldetra.android.ui.newsignup.NewSetupNTTCFragment

/**
 * Enables the next button once the picker value changes on the cycle length or NTTC onboarding step
 */
class OnboardingPickerListener(val fragment: BaseFragment, val type: Int) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        when (type) {
            // Pairing a type with a fragment of the other class makes this cast throw
            // ClassCastException.
            0 -> {
                (fragment as NewCycleLengthFragment).apply {
                    // Only the first change after the button was disabled sets both flags, and
                    // later changes skip the writes.
                    if (!binding!!.nextButton.isClickable) {
                        binding!!.nextButton.isClickable = true
                        binding!!.nextButton.isEnabled = true
                    }
                }
            }
            else -> {
                (fragment as NewSetupNTTCFragment).apply {
                    if (!binding!!.nextButton.isClickable) {
                        binding!!.nextButton.isClickable = true
                        binding!!.nextButton.isEnabled = true
                    }
                }
            }
        }
    }
}
