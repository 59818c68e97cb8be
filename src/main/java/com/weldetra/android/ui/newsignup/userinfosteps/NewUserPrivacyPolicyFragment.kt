/*
 * Consent step of sign-up. It shows the terms and privacy text with links, and adds a second
 * consent line and checkbox only in GDPR countries. A clickable term opens an MFA explanation.
 * updateAcceptButton enables the accept button only when every checkbox the region requires is
 * checked, using the region flag set in onViewCreated. Link clicks and the MFA term log a
 * view-detail event tagged with pageSource, and links then open outside the app.
 */
package com.weldetra.android.ui.newsignup.userinfosteps

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.birthday.PrivacyPolicyCheckListener
import app.clicks.ClickDispatcher
import com.weldetra.android.R
import com.weldetra.android.databinding.NewUserPrivacyPolicyFragmentBinding
import com.weldetra.android.link.LinkDispatcher
import com.weldetra.android.prefs.OnboardingUserPrefs
import com.weldetra.android.prima.gdpr.GDPRActivity
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.utils.LinkClickMaker
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class NewUserPrivacyPolicyFragment : BaseFragment() {

  private var binding: NewUserPrivacyPolicyFragmentBinding? = null
  private lateinit var onboardingUserPrefs: OnboardingUserPrefs
  /**
   * Set in onViewCreated and read by updateAcceptButton; it stays false until the view is created.
   */
  private var isInGdprRegion: Boolean = false
  private var pageSource: String = "onboarding_privacy_page"

  override fun onAttach(context: Context) {
    super.onAttach(context)
    onboardingUserPrefs = OnboardingUserPrefs(context)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.new_user_privacy_policy_fragment, container, false)
    binding = NewUserPrivacyPolicyFragmentBinding.bind(view)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onResume() {
    super.onResume()
    onboardingUserPrefs.logSignUpEvent("page_impression_onboarding_privacy_policy", HashMap())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(binding!!) {
      isInGdprRegion = GDPRActivity.isGdprCountry(activity!!)

      // GDPR countries get a different first text resource as well as the second consent line.
      val privacyPolicy = getString(
        if(isInGdprRegion) R.string.sign_up_terms_and_policy_1 else R.string.sign_up_terms_and_policy)
      gdprText.text = privacyPolicy
      // linkClickMaker is a property initialized during construction, so it already exists here
      // even though it is declared further down.
      linkClickMaker.linkifyHtml(gdprText, privacyPolicy)

      val secondPrivacyPolicy = getString(R.string.sign_up_terms_and_policy_2)
      gdprText1.text = secondPrivacyPolicy
      linkClickMaker.linkifyHtml(gdprText1, secondPrivacyPolicy)

      gdprText.movementMethod = LinkMovementMethod.getInstance()
      // INVISIBLE rather than GONE keeps the space of these views in the layout outside GDPR
      // regions.
      gdprCheckBox1.visibility = if (isInGdprRegion) View.VISIBLE else View.INVISIBLE
      gdprText1.visibility = if (isInGdprRegion) View.VISIBLE else View.INVISIBLE
      gdprCheckBox.setOnCheckedChangeListener(PrivacyPolicyCheckListener(this@NewUserPrivacyPolicyFragment, 0))
      gdprCheckBox1.setOnCheckedChangeListener(PrivacyPolicyCheckListener(this@NewUserPrivacyPolicyFragment, 1))

      // MFA SECTION
      val mfaContent = getString(R.string.sign_up_turn_on_mfa)
      val mfaTerm = "Multi-factor Authentication"
      // The span covers the first occurrence of mfaTerm, so the resource string must contain that
      // exact term for the span range to be valid.
      goMFALink.text = SpannableString(mfaContent).apply {
        setSpan(object : ClickableSpan() {
          override fun onClick(widget: View) {
            onboardingUserPrefs.logSignUpEvent("button_click_onboarding_privacy_policy_view_detail",
                                               mapOf("page_source" to pageSource, "topic_type" to "mfa"))
            val builder = MaterialAlertDialogBuilder(
                activity!!
            )
            builder.setTitle(R.string.what_is_mfa)
            builder.setMessage(R.string.what_is_mfa_content)
            val alertDialog = builder.create()
            alertDialog.show()
          }
        },
         mfaContent.indexOf(mfaTerm),
         mfaContent.indexOf(mfaTerm) + mfaTerm.length,
         Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
      // LinkMovementMethod routes taps to the ClickableSpan; without it the term does not respond
      // to clicks.
      goMFALink.movementMethod = LinkMovementMethod.getInstance()

      // END MFA SECTION

      nextButton.text = getString(R.string.accept)
      nextButton.setOnClickListener(ClickDispatcher(this@NewUserPrivacyPolicyFragment, 9))
      // Starts unclickable; in this class only updateAcceptButton turns it on.
      nextButton.isClickable = false
    }
  }

  fun updateAcceptButton() {
    with(binding!!) {
      // Outside GDPR regions the first box alone enables accept; inside one, both boxes must be
      // checked.
      val enabled = gdprCheckBox.isChecked && (!isInGdprRegion || gdprCheckBox1.isChecked)
      nextButton.isClickable = enabled
      nextButton.isEnabled = enabled
    }
  }

  private val linkClickMaker = object : LinkClickMaker() {
    override fun onLinkClicked(url: String) {
      // "privacy" is tested first, so a URL containing both words logs only the privacy topic. A
      // URL with neither word logs nothing but is still opened.
      when {
        url.contains("privacy") -> onboardingUserPrefs.logSignUpEvent("button_click_onboarding_privacy_policy_view_detail",
                                          mapOf("page_source" to pageSource, "topic_type" to "privacy_policy"))
        url.contains("tos") -> onboardingUserPrefs.logSignUpEvent("button_click_onboarding_privacy_policy_view_detail",
                                          mapOf("page_source" to pageSource, "topic_type" to "terms"))
      }
      LinkDispatcher.openUriExternally(activity!!, Uri.parse(url))
    }
  }
}
