/*
 * Shows the onboarding step asking how long the user has been trying to conceive, as a count
 * picker from 0 to 12 beside a unit picker labelled from a string array. Both pickers start from
 * the count and unit saved in OnboardingUserPrefs. Each picker reports changes through its own
 * TtcPickerListener, and the two listeners differ only in their second argument.
 */
package com.weldetra.android.ui.newsignup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.clicks.ClickDispatcher
import app.clicks.TtcPickerListener
import com.weldetra.android.R
import com.weldetra.android.databinding.NewOnboardingTtcBinding
import com.weldetra.android.prefs.OnboardingUserPrefs
import com.weldetra.android.trion.base.BaseFragment

class NewSetupTTCFragment : BaseFragment() {
  lateinit var onboardingUserPrefs: OnboardingUserPrefs
  override fun onAttach(context: Context) {
    super.onAttach(context)
    onboardingUserPrefs = OnboardingUserPrefs(context)
  }

  var binding: NewOnboardingTtcBinding? = null


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val v: View = inflater.inflate(R.layout.new_onboarding_ttc, container, false)
    binding = NewOnboardingTtcBinding.bind(v)
    return v
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onResume() {
    super.onResume()
    // Logged on every resume, not just the first display.
    onboardingUserPrefs.logSignUpEvent("page_impression_onboarding_ttc_length", emptyMap())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding!!.numPicker.minValue = 0
    binding!!.numPicker.maxValue = 12
    binding!!.numPicker.setOnValueChangedListener(TtcPickerListener(this, 0))
    binding!!.unitPicker
        .displayedValues = resources.getStringArray(R.array.sign_up_question_ttc_length_unit)
    binding!!.unitPicker.setOnValueChangedListener(TtcPickerListener(this, 1))
    binding!!.unitPicker.minValue = 0
    // Three unit positions, 0 to 2, so the unit string array needs at least three labels.
    binding!!.unitPicker.maxValue = 2

    val count = onboardingUserPrefs.ttcStartCount
    val unit = onboardingUserPrefs.ttcStartUnit

    // Saved values are used directly as picker positions with no conversion, so they must lie in
    // the ranges set above.
    binding!!.numPicker.value = count
    binding!!.unitPicker.value = unit
    binding!!.nextButton.setOnClickListener(ClickDispatcher(this, 3))
    // Undoes the clickable flag that setOnClickListener just turned on.
    binding!!.nextButton.isClickable = false
  }

  companion object {
    private const val initialIndex = 0
  }
}
