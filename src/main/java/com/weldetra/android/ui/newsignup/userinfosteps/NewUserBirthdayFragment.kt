/*
 * Shows the onboarding birthday step as a DatePicker that opens on a fixed default date and cannot
 * move past today. Date changes go to a BirthdayDatePickerListener that receives the fragment,
 * which gives it access to the internal birthday and minBirthday fields. OnboardingUserPrefs is
 * built in onAttach and is used here only to log the page impression.
 */
package com.weldetra.android.ui.newsignup.userinfosteps

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.birthday.BirthdayDatePickerListener
import app.clicks.ClickDispatcher
import com.weldetra.android.R
import com.weldetra.android.databinding.NewUserBirthdayFragmentBinding
import com.weldetra.android.prefs.OnboardingUserPrefs
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.data.SimpleDate
import java.util.Calendar

class NewUserBirthdayFragment : BaseFragment() {
  lateinit var onboardingUserPrefs: OnboardingUserPrefs
  override fun onAttach(context: Context) {
    super.onAttach(context)
    onboardingUserPrefs = OnboardingUserPrefs(context)
  }

  /**
   * Set in init to 192 months (16 years) before this instance was constructed, and unchanged for
   * the instance's lifetime.
   */
  internal val minBirthday: SimpleDate
  /**
   * Starts null and stays null until something assigns a chosen date.
   */
  internal var birthday: SimpleDate? = null
  var binding: NewUserBirthdayFragmentBinding? = null

  init {
    val now = SimpleDate.now()
    minBirthday = now.plusMonths(-192)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val v = inflater.inflate(R.layout.new_user_birthday_fragment, container, false)
    binding = NewUserBirthdayFragmentBinding.bind(v)
    return v
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onResume() {
    super.onResume()
    onboardingUserPrefs.logSignUpEvent("page_impression_onboarding_birthday", emptyMap())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // DatePicker expects a zero-based month, which SimpleDate gives as monthIndex.
    binding!!.birthdayPicker.init(
        defaultBirthday.year(),
        defaultBirthday.monthIndex(),
        defaultBirthday.dayOfMonth(),
        BirthdayDatePickerListener(this)
    )
    // Using the start of today in millis keeps today selectable and blocks every later day.
    binding!!.birthdayPicker.maxDate = SimpleDate.now().startOfDayMillis()
    binding!!.nextButton.setOnClickListener(ClickDispatcher(this, 5))
    binding!!.nextButton.isClickable = false
  }

  companion object {

    /**
     * Built once when the companion is first used and shared by all instances, so the picker
     * always opens here rather than on a saved birthday. Only year, month and day are set, so the
     * calendar keeps the current time of day, and Calendar months are zero-based, so AUGUST is 7.
     */
    private val defaultBirthday: SimpleDate

    init {
      val birthdayCal = Calendar.getInstance()
      birthdayCal.set(1983, Calendar.AUGUST, 15)
      defaultBirthday = SimpleDate.fromCalendar(birthdayCal)
    }
  }
}
