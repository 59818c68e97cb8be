/*
 * Drives a sign-up form that collects name, email, password, birthday and consent checkboxes. Text
 * watchers made in onCreate copy the trimmed name and email into OnboardingUserPrefs and keep the
 * raw password on the fragment. onCreateView builds the binding, and onViewCreated restores saved
 * values, wires listeners and focuses the first incomplete field. The validate methods read the
 * stored values, set error states and shake a section when alert is true; once one has run, the
 * matching watcher keeps that error current while typing. The binding is non-null only between
 * onCreateView and onDestroyView, so every binding!! needs a live view.
 */
package com.weldetra.android.ui.newsignup

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.activity.CaseRunnable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.clicks.BirthdayPickerListener
import app.clicks.ClickDispatcher
import app.clicks.SignUpFocusChangeListener
import app.clicks.TosCheckedChangeListener

import com.weldetra.android.R
import com.weldetra.android.databinding.NewUserInfoFragmentBinding
import com.weldetra.android.link.LinkDispatcher
import com.weldetra.android.prefs.OnboardingUserPrefs
import com.weldetra.android.prima.gdpr.GDPRActivity
import com.weldetra.android.prime.security.PasswordUtil
import com.weldetra.android.rest.UserService
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.utils.ErrorMsgHelper
import com.weldetra.android.ui.widget.EmailAutoCompleteTextViewHelper
import com.weldetra.android.ui.widget.GlowDatePicker
import com.weldetra.android.ui.widget.TextWatcher
import com.weldetra.android.utils.EmailAddressUtil
import com.weldetra.android.utils.LinkClickMaker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class NewUserInfoFragment : BaseFragment() {

  /**
   * Filled by the injection in onAttach.
   */
  @Inject lateinit var userService: UserService
  // train comes from BaseFragment.
  lateinit var onboardingUserPrefs: OnboardingUserPrefs
  val maxBirthDate = SimpleDate.now().plusMonths(-192)

  /**
   * Created once in onCreate and reattached to each new view in onViewCreated, so they outlive any
   * single binding.
   */
  lateinit var nameWatcher: TextWatcher
  lateinit var emailWatcher: TextWatcher
  lateinit var passwordWatcher: TextWatcher

  /**
   * Set to true only by validateEmail and validateName; until then the watchers store input
   * without showing errors.
   */
  var emailChecked = false
  var nameChecked = false

  /**
   * Each flag turns true on the first watcher callback after the watchers are attached, so
   * restoring saved text does not set it.
   */
  var nameEdited = false
  var emailEdited = false
  var passwordEdited = false

  /**
   * Set in onViewCreated; it picks the terms text and shows or hides the second consent row.
   */
  var gdprRegion = false

  companion object {
    val defaultBirthday = SimpleDate.parse("1983/07/15")
  }

  val pageSource = "onboarding_signup_page"
  /**
   * Logs a sign-up event for privacy or terms URLs, checking privacy first, so a URL containing
   * both words logs as privacy_policy; any other URL logs nothing but still opens.
   */
  val linkClickMaker = object : LinkClickMaker() {
    override fun onLinkClicked(url: String) {
      when {
        url.contains("privacy") -> {
          onboardingUserPrefs.logSignUpEvent(
            "button_click_onboarding_privacy_policy_view_detail", mapOf(
              "page_source" to pageSource,
              "topic_type" to "privacy_policy"
            )
          )
        }
        url.contains("tos") -> {
          onboardingUserPrefs.logSignUpEvent(
            "button_click_onboarding_privacy_policy_view_detail", mapOf(
              "page_source" to pageSource,
              "topic_type" to "terms"
            )
          )
        }
      }
      // activity!! requires the fragment to be attached when a link is tapped.
      LinkDispatcher.openUriExternally(activity!!, Uri.parse(url))
    }
  }

  var binding: NewUserInfoFragmentBinding? = null
  val shakeAnimation: TranslateAnimation

  init {
    // Moves from -1% to +1% of the view's own width with no vertical motion; 100 ms per pass, with
    // 4 reversed repeats giving 5 passes, about 500 ms of shaking.
    shakeAnimation = TranslateAnimation(
      Animation.RELATIVE_TO_SELF, -0.01f,
      Animation.RELATIVE_TO_SELF, 0.01f,
      Animation.RELATIVE_TO_SELF, 0f,
      Animation.RELATIVE_TO_SELF, 0f
    )
    shakeAnimation.duration = 100
    shakeAnimation.interpolator = AccelerateDecelerateInterpolator()
    shakeAnimation.repeatCount = 4
    shakeAnimation.repeatMode = Animation.REVERSE
  }

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach so userService is set before any later lifecycle step
    // uses it.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Built here because the watchers and onViewCreated read it, and both run after onCreate.
    onboardingUserPrefs = OnboardingUserPrefs(activity)
    setHasOptionsMenu(true)

    nameWatcher = object : TextWatcher() {

      override fun afterTextChanged(s: Editable) {
        // Changes that arrive while the fragment is not visible are ignored and not saved.
        if (!isVisible) return
        // Trims spaces and control characters at both ends, e.g. "  Ann \n" becomes "Ann".
        val name = s.toString().trim { it <= ' ' }
        onboardingUserPrefs.fullName = name

        // A name of only whitespace trims to empty and counts as invalid.
        val isValid = !TextUtils.isEmpty(name)

        if (nameChecked) {
          ErrorMsgHelper.updateErrorState(
            binding!!.nameSection,
            isValid,
            getString(R.string.sign_up_user_name_error)
          )
        }
        if (!nameEdited) {
          nameEdited = true
        }
      }
    }
    emailWatcher = object : TextWatcher() {

      override fun afterTextChanged(s: Editable) {
        val email = s.toString().trim { it <= ' ' }
        onboardingUserPrefs.email = email
        // Validity is computed on every change but only shown once validateEmail has set
        // emailChecked.
        val isValid = EmailAddressUtil.isValidEmail(email)
        if (emailChecked) {
          ErrorMsgHelper.updateErrorState(
            binding!!.emailSection,
            isValid,
            getString(R.string.sign_up_user_email_error)
          )
        }
        if (!emailEdited) {
          emailEdited = true
        }
      }
    }

    passwordWatcher = object : TextWatcher() {
      override fun afterTextChanged(s: Editable) {
        // Kept untrimmed on the fragment; validatePassword and onViewCreated read it from here.
        password = s.toString();

        val result = PasswordUtil.checkPassword(s.toString())
        val validPolicy = result.second
        // An empty violation list means typing only colours satisfied rules; the violation colour
        // appears only after validatePassword.
        highlightPasswordRules(emptyList(), validPolicy)

        if (!passwordEdited) {
          passwordEdited = true
        }

      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.new_user_info_fragment, container, false)
    // Throws with the resource name of any view id the inflated layout lacks.
    fun <T : View> findRequired(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    val birthdayPicker: GlowDatePicker = findRequired(R.id.birthdayPicker)
    val email: AutoCompleteTextView = findRequired(R.id.email)
    val emailSection: TextInputLayout = findRequired(R.id.emailSection)
    val gdprCheckBox: CheckBox = findRequired(R.id.gdprCheckBox)
    val gdprCheckBox1: CheckBox = findRequired(R.id.gdprCheckBox1)
    // only checked for presence, not kept in the binding
    findRequired<ConstraintLayout>(R.id.gdprLayout)
    val gdprText: TextView = findRequired(R.id.gdprText)
    val gdprText1: TextView = findRequired(R.id.gdprText1)
    val goMFALink: TextView = findRequired(R.id.goMFALink)
    val google_fit: TextView = findRequired(R.id.google_fit)
    val name: EditText = findRequired(R.id.name)
    val nameSection: TextInputLayout = findRequired(R.id.nameSection)
    val nextButton: TextView = findRequired(R.id.nextButton)
    val password: TextInputEditText = findRequired(R.id.password)
    val passwordHint: TextView = findRequired(R.id.passwordHint)
    val passwordSection: TextInputLayout = findRequired(R.id.passwordSection)

    // Arguments are positional, so their order must match the binding constructor.
    binding = NewUserInfoFragmentBinding(
      view as ConstraintLayout,
      birthdayPicker,
      email,
      emailSection,
      gdprCheckBox,
      gdprCheckBox1,
      gdprText,
      gdprText1,
      goMFALink,
      google_fit,
      name,
      nameSection,
      nextButton,
      password,
      passwordHint,
      passwordSection,
    )

    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops view references; any later binding!! call throws until the view is recreated.
    binding = null
  }

  override fun onResume() {
    super.onResume()
    // Logged on every resume, including returns from the external link or dialog.
    onboardingUserPrefs.logSignUpEvent("page_impression_onboarding_signup", emptyMap())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val savedEmail = onboardingUserPrefs.email
    val savedName = onboardingUserPrefs.fullName
    val birthday = onboardingUserPrefs.birthday

    binding!!.apply {
      // detach the watchers while the saved values are restored
      email.removeTextChangedListener(emailWatcher)
      name.removeTextChangedListener(nameWatcher)
      password.removeTextChangedListener(passwordWatcher)

      // Watchers are detached so restoring does not rewrite prefs or mark the fields edited.
      email.setText(savedEmail)
      name.setText(savedName)
      // The password is restored from the fragment field, so it survives view recreation only
      // while this fragment instance lives.
      password.setText(this@NewUserInfoFragment.password)

      // Only a non-empty saved birthday is parsed; otherwise the picker keeps its defaults.
      if (!TextUtils.isEmpty(birthday)) {
        birthdayPicker.date = SimpleDate.parse(birthday)
      }

      email.addTextChangedListener(emailWatcher)
      name.addTextChangedListener(nameWatcher)
      password.addTextChangedListener(passwordWatcher)

      // focus the first incomplete field after 500ms
      val editText = when {
        // First match wins: with name "Ann" and email "ann@", the name check passes and the email
        // field gets focus.
        TextUtils.isEmpty(savedName) -> name
        !EmailAddressUtil.isValidEmail(savedEmail) -> email
        TextUtils.isEmpty(this@NewUserInfoFragment.password) -> password
        else -> null
      }
      // When every field is complete nothing is posted.
      editText?.postDelayed(CaseRunnable(editText, 15), 500)

      name.addTextChangedListener(nameWatcher)
      email.addTextChangedListener(emailWatcher)
      password.addTextChangedListener(passwordWatcher)

      EmailAutoCompleteTextViewHelper.create(activity, email)

      // Each listener gets an index: 0 for email, 1 for name, 2 for password.
      email.onFocusChangeListener = SignUpFocusChangeListener(this@NewUserInfoFragment, 0)
      name.onFocusChangeListener = SignUpFocusChangeListener(this@NewUserInfoFragment, 1)
      password.onFocusChangeListener = SignUpFocusChangeListener(this@NewUserInfoFragment, 2)
      // The rule fragments from PasswordUtil must occur verbatim in this text for
      // highlightPasswordRules to place its spans.
      passwordHint.text = "8 characters or longer, upper-case letter, lower-case letter, numeric, special character (e.g. @&$!) "
      birthdayPicker.setMaterialPickerClickListener(
        BirthdayPickerListener(
          this@NewUserInfoFragment
        )
      )
      birthdayPicker.setOnDateSetListener(BirthdayPickerListener(this@NewUserInfoFragment))
      // The picker opens on the default date and cannot go past today.
      birthdayPicker.defaultDate = defaultBirthday
      birthdayPicker.maxDate = SimpleDate.now()

      gdprRegion = GDPRActivity.isGdprCountry(activity!!)
      // Regions where isGdprCountry is true get a different terms string and an extra consent row.
      val textTos = getString(if (gdprRegion) R.string.sign_up_terms_and_policy_1 else R.string.sign_up_terms_and_policy)
      gdprText.text = textTos
      linkClickMaker.linkifyHtml(gdprText, textTos)

      val textTos1 = getString(R.string.sign_up_terms_and_policy_2)
      gdprText1.text = textTos1
      linkClickMaker.linkifyHtml(gdprText1, textTos1)

      gdprCheckBox.setOnCheckedChangeListener(TosCheckedChangeListener(this@NewUserInfoFragment, 0))
      // Outside those regions the second checkbox and its text are GONE, taking no space.
      gdprCheckBox1.visibility = if (gdprRegion) View.VISIBLE else View.GONE
      gdprText1.visibility = if (gdprRegion) View.VISIBLE else View.GONE
      gdprCheckBox1.setOnCheckedChangeListener(TosCheckedChangeListener(this@NewUserInfoFragment, 1))

      val mfaText = getString(R.string.sign_up_turn_on_mfa)
      val mfaSpannable = SpannableString(mfaText)
      // The string resource must contain the exact phrase, so indexOf returns a valid start and
      // the span covers just that phrase.
      mfaSpannable.setSpan(
        object : ClickableSpan() {
          override fun onClick(widgetView: View) {
            onboardingUserPrefs.logSignUpEvent(
              "button_click_onboarding_privacy_policy_view_detail", mapOf(
                "page_source" to pageSource,
                "topic_type" to "mfa"
              )
            )
            MaterialAlertDialogBuilder(activity!!)
              .setTitle(R.string.what_is_mfa)
              .setMessage(R.string.what_is_mfa_content)
              .show()
          }
        },
        mfaText.indexOf("Multi-factor Authentication"),
        mfaText.indexOf("Multi-factor Authentication") + "Multi-factor Authentication".length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      goMFALink.text = mfaSpannable

      // Without LinkMovementMethod the ClickableSpan receives no taps.
      goMFALink.movementMethod = LinkMovementMethod.getInstance()

      // The next button dispatches through ClickDispatcher with index 4.
      nextButton.setOnClickListener(ClickDispatcher(this@NewUserInfoFragment, 4))
    }
  }

  /**
   * Checks the saved prefs value rather than the field text, so it relies on the watcher having
   * stored the latest input.
   */
  fun validateName(alert: Boolean) {
    val nameValid = !TextUtils.isEmpty(onboardingUserPrefs.fullName)
    nameChecked = true
    ErrorMsgHelper.updateErrorState(
      binding!!.nameSection,
      nameValid,
      getString(R.string.sign_up_user_name_error)
    )

    if (alert && !nameValid) {
      binding!!.nameSection.startAnimation(shakeAnimation)
    }
  }

  fun validateEmail(alert: Boolean) {
    val emailValid = EmailAddressUtil.isValidEmail(onboardingUserPrefs.email)
    emailChecked = true
    ErrorMsgHelper.updateErrorState(
      binding!!.emailSection,
      emailValid,
      getString(R.string.sign_up_user_email_error)
    )

    if (alert && !emailValid) {
      binding!!.emailSection.startAnimation(shakeAnimation)
    }
  }

  var password: String? = null

  /**
   * Returns PasswordUtil's pair unchanged: first the violated rule texts, then the satisfied ones.
   */
  fun validatePassword(alert: Boolean): Pair<List<String>, List<String>> {
    // A null password is checked as an empty string.
    val result = PasswordUtil.checkPassword(password ?: "")
    val policyViolations = result.first
    val validPolicy = result.second

    // An empty message sets only the valid or invalid state, since the rules themselves are
    // coloured in the hint.
    ErrorMsgHelper.updateErrorState(
      binding!!.passwordSection,
      policyViolations.isEmpty(), ""
    )
    highlightPasswordRules(policyViolations, validPolicy)
    if (alert && !policyViolations.isEmpty()) {
      binding!!.passwordSection.startAnimation(shakeAnimation)
    }
    return result
  }

  /**
   * Rebuilds the hint from scratch each call, so spans from the previous call do not carry over.
   */
  fun highlightPasswordRules(
    policyViolations: List<String>,
    validPolicy: List<String>
  ) {
    val plainPwdHint = "8 characters or longer, upper-case letter, lower-case letter, numeric, special character (e.g. @&$!) "
    val spannableString = SpannableString(plainPwdHint)
    // Each violated rule text gets the violation colour over its first occurrence in the hint.
    policyViolations.forEach { ruleText ->
      val colorSpan = ForegroundColorSpan(Color.parseColor("#fd4343"));
      spannableString.setSpan(
        colorSpan, plainPwdHint.indexOf(ruleText),
        plainPwdHint.indexOf(ruleText) + ruleText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }
    // Satisfied rules get the second colour, applied after the violations.
    validPolicy.forEach { ruleText ->
      val colorSpan = ForegroundColorSpan(Color.parseColor("#47C426"));
      spannableString.setSpan(
        colorSpan, plainPwdHint.indexOf(ruleText),
        plainPwdHint.indexOf(ruleText) + ruleText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }
    // Needs a live binding, so it must only be called while the view exists.
    binding!!.passwordHint.text = spannableString
  }
}
