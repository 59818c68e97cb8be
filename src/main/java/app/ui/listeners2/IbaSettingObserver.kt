package app.ui.listeners2

import androidx.lifecycle.Observer

import com.weldetra.android.prime.ui.widget.IBASettingFragment

import timber.log.Timber

/**
 * Observer for the IBA settings item; [type] 0 follows the enabled state, any other value the
 * user's ability to change it.
 */
class IbaSettingObserver(val fragment: IBASettingFragment, val type: Int) : Observer<Any?> {

	override fun onChanged(value: Any?) {
		when(type) {
			0 -> {
				val value = value as Boolean?
				Timber.d("observe iBAEnabled: $value")
				// The listener is detached while the toggle is set so a programmatic change is not
				// reported back as a user change; it is reattached right after.
				fragment.binding!!.toggle.setOnCheckedChangeListener(null)
				// A null emission throws here, so the source must only ever emit true or false.
				fragment.binding!!.toggle.isChecked = value!!
				fragment.binding!!.toggle.setOnCheckedChangeListener(fragment.listener)
			}
			else -> {
				val value = value as Boolean?
				Timber.d("observe isUserAbleToChangeIBA: $value")
				// The emitted value is not read; any emission enables the toggle, including false
				// or null.
				fragment.binding!!.toggle.isEnabled = true
			}
		}
	}
}
