/*
 * Shows the onboarding birth control step as a wheel picker whose labels come from a string array,
 * preselected from the method saved in OnboardingUserPrefs. The picker position is also an index
 * into BirthControl.VALUES. Value changes and next-button taps go to listener objects that receive
 * this fragment. Every binding!! access relies on the binding existing only between onCreateView
 * and onDestroyView.
 */
package com.weldetra.android.ui.newsignup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.clicks.ClickDispatcher
import app.clicks.OnboardingPickerListener
import com.weldetra.android.R
import com.weldetra.android.data.BirthControl
import com.weldetra.android.databinding.NewOnboardingNttcBinding
import com.weldetra.android.prefs.OnboardingUserPrefs
import com.weldetra.android.trion.base.BaseFragment

class NewSetupNTTCFragment : BaseFragment() {
  lateinit var onboardingUserPrefs: OnboardingUserPrefs
  override fun onAttach(context: Context) {
    super.onAttach(context)
    onboardingUserPrefs = OnboardingUserPrefs(context)
  }

  var binding: NewOnboardingNttcBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val v: View = inflater.inflate(R.layout.new_onboarding_nttc, container, false)
    binding = NewOnboardingNttcBinding.bind(v)
    return v
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so coming back to this step logs another impression.
    onboardingUserPrefs.logSignUpEvent("page_impression_onboarding_birth_control", emptyMap())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding!!.methodPicker
        .displayedValues = resources.getStringArray(R.array.birth_control_value_array)
    binding!!.methodPicker.minValue = 0
    // The range comes from the label count, e.g. five labels give positions 0 to 4, which is why
    // displayedValues is assigned first.
    binding!!.methodPicker.maxValue = binding!!.methodPicker.displayedValues.size - 1

    binding!!.methodPicker.setOnValueChangedListener(OnboardingPickerListener(this, 1))
    val values = BirthControl.VALUES
    // The picker is restored by position, so the string array must list methods in the same order
    // as BirthControl.VALUES.
    val index = values.indexOf(onboardingUserPrefs.birthControl)
    // Fall back to the entry for value 1 when the saved method isn't in the list
    binding!!.methodPicker.value = if (index == -1) values.indexOf(1) else index
    binding!!.nextButton.setOnClickListener(ClickDispatcher(this, 2))
    // Must come after setOnClickListener, which makes the button clickable again.
    binding!!.nextButton.isClickable = false
  }

  companion object {

    private const val initialIndex = 0
  }
}
