/*
 * Password sign-up step that shows every PasswordUtil requirement label as a row under the field.
 * Each row is coloured from the result of PasswordUtil.checkPassword. While the user types, only
 * met requirements turn green with a tick; unmet ones turn red with a cross only after next is
 * pressed with a failing password. A passing password is posted with SignUpDoNextEvent on the
 * Train bus. Each press is logged with a success flag and, on failure, the positions of the failed
 * requirements.
 */
package com.weldetra.android.ui.newsignup.userinfosteps

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.clicks.ClickDispatcher
import com.weldetra.android.R
import com.weldetra.android.databinding.NewUserPasswordFragmentBinding
import com.weldetra.android.event.SignUpDoNextEvent
import com.weldetra.android.fertility.review.ReviewEditorActionListener
import com.weldetra.android.prefs.OnboardingUserPrefs
import com.weldetra.android.prime.security.PasswordUtil
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.widget.TextWatcher
import com.weldetra.android.utils.DeviceUtil

class NewUserPasswordFragment : BaseFragment() {

  private var binding: NewUserPasswordFragmentBinding? = null
  private lateinit var onboardingUserPrefs: OnboardingUserPrefs

  /**
   * Colours and icons are resolved once in onAttach and reused for every rebuilt row.
   */
  private var defaultTextColor = 0
  private var validTextColor = 0
  private var invalidTextColor = 0
  private var greenTickIcon: Drawable? = null
  private var redCrossIcon: Drawable? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    onboardingUserPrefs = OnboardingUserPrefs(context)
    defaultTextColor = ContextCompat.getColor(context, R.color.black)
    validTextColor = ContextCompat.getColor(context, R.color.green_apple)
    invalidTextColor = ContextCompat.getColor(context, R.color.red)
    greenTickIcon = ContextCompat.getDrawable(context, R.drawable.ic_green_tick)
    // setCompoundDrawables draws a drawable only within bounds already set on it, so each icon
    // gets its intrinsic size here; without this the icons would not appear.
    greenTickIcon?.setBounds(0, 0, greenTickIcon!!.intrinsicWidth, greenTickIcon!!.intrinsicHeight)
    redCrossIcon = ContextCompat.getDrawable(context, R.drawable.ic_red_cross)
    redCrossIcon?.setBounds(0, 0, redCrossIcon!!.intrinsicWidth, redCrossIcon!!.intrinsicHeight)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.new_user_password_fragment, container, false)
    binding = NewUserPasswordFragmentBinding.bind(view)

    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onResume() {
    super.onResume()
    onboardingUserPrefs.logSignUpEvent("page_impression_onboarding_password", mapOf())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(binding!!) {
      nextButton.setOnClickListener(ClickDispatcher(this@NewUserPasswordFragment, 8))

      // Initial render: both lists are empty, so every row shows in the default colour with no
      // icon.
      showPasswordConstraints(listOf(), listOf())
      password.addTextChangedListener(object : TextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          s.toString().let {
            val result = PasswordUtil.checkPassword(it)

            // Only the met list, the second of the pair, is passed here, so typing never marks a
            // row red.
            showPasswordConstraints(listOf(), result.second)
          }
        }
      })
      password.setOnEditorActionListener(
        ReviewEditorActionListener(
          this@NewUserPasswordFragment,
          5
        )
      )
      password.requestFocus()
      DeviceUtil.showKeyboard(activity)
    }
  }

  fun onNextClicked() {
    // checkPassword returns a pair with the unmet labels first and the met labels second.
    val (invalid, valid) = PasswordUtil.checkPassword(binding!!.password.text.toString())

    val params = HashMap<String, String>()
    params["success"] = invalid.isEmpty().toString()
    if (invalid.isNotEmpty()) {
      // Reasons are 1-based positions in requirementLabels; for example, failing the labels at
      // indexes 0 and 2 logs the reason "1,3".
      val invalidIds = invalid.map { PasswordUtil.requirementLabels.indexOf(it) + 1 }
      params["reason"] = invalidIds.joinToString(",")
    }
    onboardingUserPrefs.logSignUpEvent("button_click_onboarding_password", params)

    if (invalid.isEmpty()) {
      Train.getInstance().post(SignUpDoNextEvent(binding!!.password.text.toString()))
    } else {
      showPasswordConstraints(invalid, valid)
    }
  }

  @SuppressLint("DefaultLocale")
  private fun showPasswordConstraints(invalid: List<String>, valid: List<String>) {
    // Does nothing once the view is destroyed. Otherwise it rebuilds all rows from scratch on
    // every call, so earlier states do not linger.
    binding?.let { binding ->
      val requirements = PasswordUtil.requirementLabels
      binding.passwordConstraints.removeAllViews()
      requirements.forEach {
        TextView(context).apply {
          // Drops each label's last character and trims it, so a label "Has a digit." shows as
          // "Has a digit".
          text = it.substring(0, it.length - 1).trim()
          compoundDrawablePadding = PixelUtils.dpToPx(5, resources).toInt()
          // A label that appears in both lists is shown as unmet, because invalid is checked
          // first.
          if (invalid.contains(it)) {
            setTextColor(invalidTextColor)
            setCompoundDrawables(redCrossIcon, null, null, null)
          } else if (valid.contains(it)) {
            setTextColor(validTextColor)
            setCompoundDrawables(greenTickIcon, null, null, null)
          } else {
            setTextColor(defaultTextColor)
            setCompoundDrawables(null, null, null, null)
          }
          binding.passwordConstraints.addView(this)
        }
      }
    }
  }

  companion object {
    const val zeroIndex = 0
  }
}
