/*
 * Copies LiveData Boolean values into the personalizeSwitch of the fragment's view. Type 0 sets
 * the checked state and any other type enables the switch. Each step looks the switch up again and
 * throws if the fragment has no view.
 */
package app.ui.listeners2

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer

import com.weldetra.android.prime.R
import com.weldetra.android.prime.ui.widget.PersonalizationConfigFragment

import timber.log.Timber

/**
 * Observer for the ads personalization switch; [type] 0 follows the enabled state, any other
 * value the user's ability to change it.
 */
class PersonalizationObserver(val fragment: PersonalizationConfigFragment, val type: Int) : Observer<Any?> {

	override fun onChanged(value: Any?) {
		when(type) {
			0 -> {
				// A null value throws at value!!.
				val value = value as Boolean?
				Timber.d("observe iBAEnabled: $value")
				// The listener is detached before isChecked is set so that the change made in code
				// does not reach userChangeIBA. A new type-1 listener is attached afterwards.
				fragment.view?.findViewById<SwitchCompat>(R.id.personalizeSwitch)!!.setOnCheckedChangeListener(null)
				fragment.view?.findViewById<SwitchCompat>(R.id.personalizeSwitch)!!.isChecked = value!!
				fragment.view?.findViewById<SwitchCompat>(R.id.personalizeSwitch)!!.setOnCheckedChangeListener(PersonalizationSwitchListener(fragment, 1))
			}
			else -> {
				val value = value as Boolean?
				Timber.d("observe isUserAbleToChangeIBA: $value")
				// The switch is enabled whatever value was emitted.
				fragment.view?.findViewById<SwitchCompat>(R.id.personalizeSwitch)!!.isEnabled = true
			}
		}
	}
}
