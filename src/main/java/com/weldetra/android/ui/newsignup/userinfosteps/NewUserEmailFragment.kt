/*
 * Shows the onboarding email step: a text field filled from OnboardingUserPrefs and a next button
 * that is enabled only while the text is a valid address. submitEmail saves the address and posts
 * SignUpDoNextEvent on the Train bus. A text watcher calls updateNextButtonState on every edit, so
 * any setText also refreshes the button, including the refill in onResume and the clear on
 * SignupClearEmailEvent.
 */
package com.weldetra.android.ui.newsignup.userinfosteps

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.clicks.ClickDispatcher
import com.weldetra.android.R
import com.weldetra.android.databinding.NewUserEmailFragmentBinding
import com.weldetra.android.event.SignUpDoNextEvent
import com.weldetra.android.event.SignupClearEmailEvent
import com.weldetra.android.fertility.review.ReviewEditorActionListener
import com.weldetra.android.prefs.OnboardingUserPrefs
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.base.Train
import com.weldetra.android.utils.DeviceUtil
import com.weldetra.android.utils.EmailAddressUtil

class NewUserEmailFragment : BaseFragment() {
  lateinit var onboardingUserPrefs: OnboardingUserPrefs
  override fun onAttach(context: Context) {
    super.onAttach(context)
    onboardingUserPrefs = OnboardingUserPrefs(context)
  }

  var binding: NewUserEmailFragmentBinding? = null


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val v: View = inflater.inflate(R.layout.new_user_email_fragment, container, false)
    binding = NewUserEmailFragmentBinding.bind(v)
    return v
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onResume() {
    super.onResume()
    onboardingUserPrefs.logSignUpEvent("page_impression_onboarding_add_email", emptyMap())
    // Replaces the field's contents with the saved email on every resume, so text typed but not
    // submitted is lost when the user returns.
    binding!!.email.setText(onboardingUserPrefs.email)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding!!.email.addTextChangedListener(object : com.weldetra.android.ui.widget.TextWatcher() {
      override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
      ) {
        updateNextButtonState()
      }
    })
    binding!!.email.setOnEditorActionListener(ReviewEditorActionListener(this, 3))
    binding!!.email.requestFocus()
    // Called after requestFocus so the keyboard opens on the email field.
    DeviceUtil.showSoftKeyboard(activity)
    binding!!.nextButton.setOnClickListener(ClickDispatcher(this, 6))
    binding!!.nextButton.isClickable = false
    // Recomputes both flags from the current text and overrides the false set just above. The
    // field is still empty here because onResume fills it later.
    updateNextButtonState()
  }

  fun updateNextButtonState() {
    val email = binding!!.email.text.toString()
    // Empty text disables the button without reaching isValidEmail.
    val valid = !TextUtils.isEmpty(email) && EmailAddressUtil.isValidEmail(email)
    binding!!.nextButton.isClickable = valid
    // Setting isEnabled as well as isClickable also switches the button to its disabled look.
    binding!!.nextButton.isEnabled = valid
  }

  fun onEventMainThread(evt: SignupClearEmailEvent) {
    binding!!.email.setText("")
  }

  fun submitEmail() {
    onboardingUserPrefs.logSignUpEvent("button_click_onboarding_add_email", emptyMap())
    val email = binding!!.email.text.toString()
    // The address is checked again here rather than trusting the button state. The click is logged
    // before this check, so it is logged even when the address is rejected.
    if (EmailAddressUtil.isValidEmail(email)) {
      onboardingUserPrefs.email = email
      Train.getInstance().post(SignUpDoNextEvent())
    } else {
      // On an invalid address nothing is saved and the step stays open.
      showToast(R.string.sign_up_user_email_error)
    }
  }

  companion object {
    const val initialIndex = 0
  }
}
