/*
 * Onboarding step that asks for the cycle length with a number picker limited to 22–90 and
 * starting at 28. Next stays disabled until the picker reports a change. Tapping it then stores
 * the picked value in the onboarding prefs and posts SignUpDoNextEvent on Train. Each resume logs
 * a page impression.
 */
package com.weldetra.android.ui.newsignup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weldetra.android.R
import com.weldetra.android.databinding.NewOnboardingCycleLengthBinding
import com.weldetra.android.event.SignUpDoNextEvent
import com.weldetra.android.prefs.OnboardingUserPrefs
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.base.Train

class NewCycleLengthFragment : BaseFragment() {

  var binding: NewOnboardingCycleLengthBinding? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    onboardingUserPrefs = OnboardingUserPrefs(context)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.new_onboarding_cycle_length, container, false)
    binding = NewOnboardingCycleLengthBinding.bind(view)
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // binding is non-null only between onCreateView and onDestroyView, and the binding!! in
    // onViewCreated relies on that window.
    binding = null
  }

  override fun onResume() {
    super.onResume()
    onboardingUserPrefs.logSignUpEvent("page_impression_onboarding_cycle_length",
        emptyMap())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding!!.apply {
      numPicker.minValue = 22
      numPicker.maxValue = 90
      // Any change enables Next, even one that returns to 28, so the default 28 can't be submitted
      // without moving the picker first.
      numPicker.setOnValueChangedListener { _, _, _ ->
        nextButton.isEnabled = true
        nextButton.isClickable = true
      }
      numPicker.value = 28
      nextButton.isEnabled = false

      nextButton.setOnClickListener {
        // The picker's current value is read at tap time, so it is always within 22–90.
        onboardingUserPrefs.cycleLength = numPicker.value
        Train.getInstance().post(SignUpDoNextEvent())
      }
      // setOnClickListener makes the view clickable, so this has to come after it
      nextButton.isClickable = false
    }

  }

  companion object {}

  /**
   * Set in onAttach before any view callback, and read by onResume and the Next handler.
   */
  lateinit var onboardingUserPrefs: OnboardingUserPrefs

}
