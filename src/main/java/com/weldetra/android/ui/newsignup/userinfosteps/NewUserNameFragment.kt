/*
 * Collects the user's full name as a sign-up step. The field is prefilled from
 * OnboardingUserPrefs, and the next button is enabled only while the field holds text. Pressing
 * next stores the name back and posts SignUpDoNextEvent on the Train bus. The binding lives from
 * onCreateView to onDestroyView, and every binding!! use assumes the view is still alive.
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
import com.weldetra.android.databinding.NewUserNameFragmentBinding
import com.weldetra.android.event.SignUpDoNextEvent
import com.weldetra.android.fertility.review.ReviewEditorActionListener
import com.weldetra.android.prefs.OnboardingUserPrefs
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.widget.TextWatcher
import com.weldetra.android.utils.DeviceUtil

class NewUserNameFragment : BaseFragment() {

  /**
   * Non-null only between onCreateView and onDestroyView; it is cleared so the fragment does not
   * hold a destroyed view hierarchy.
   */
  private var binding: NewUserNameFragmentBinding? = null
  private lateinit var onboardingUserPrefs: OnboardingUserPrefs

  override fun onAttach(context: Context) {
    super.onAttach(context)
    onboardingUserPrefs = OnboardingUserPrefs(context)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.new_user_name_fragment, container, false)
    binding = NewUserNameFragmentBinding.bind(view)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onResume() {
    super.onResume()
    onboardingUserPrefs.logSignUpEvent("page_impression_onboarding_add_name", mapOf())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(binding!!) {
      name.setText(onboardingUserPrefs.fullName)
      // The watcher is added after the prefill, so the setText above does not fire it; the
      // explicit updateNextButtonState call at the end covers a prefilled name.
      name.addTextChangedListener(object : TextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          updateNextButtonState()
        }
      })
      name.setOnEditorActionListener(
        ReviewEditorActionListener(
          this@NewUserNameFragment,
          4
        )
      )

      name.requestFocus()
      DeviceUtil.showKeyboard(activity)
      nextButton.setOnClickListener(ClickDispatcher(this@NewUserNameFragment, 7))
      nextButton.isClickable = false
      updateNextButtonState()
    }
  }

  fun onNextClicked() {
    onboardingUserPrefs.logSignUpEvent("button_click_onboarding_add_name", mapOf())
    // The name is saved exactly as typed, untrimmed, and before the event is posted.
    onboardingUserPrefs.fullName = binding!!.name.text.toString()
    Train.getInstance().post(SignUpDoNextEvent())
  }

  private fun updateNextButtonState() {
    with(binding!!) {
      // TextUtils.isEmpty is true only for null or zero length, so a name made only of spaces
      // still enables the button.
      val enable = !TextUtils.isEmpty(name.text)
      nextButton.isClickable = enable
      nextButton.isEnabled = enable
    }
  }

  companion object {
    const val zeroIndex = 0
  }
}
