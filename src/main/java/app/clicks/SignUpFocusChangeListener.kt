/*
 * Routes focus changes on sign-up fields by type: 0 is email, 1 is name and anything else is
 * password. Gaining focus logs that field's click event, and losing it runs the fragment's
 * validation with false.
 */
package app.clicks

import android.view.View
import com.weldetra.android.prime.security.PasswordUtil
import com.weldetra.android.ui.newsignup.NewUserInfoFragment

/**
 * This class handles all the focus change triggered by the user and the
 * respective pips of information like the error strings or the validation logic
 */
class SignUpFocusChangeListener(private val fragment: NewUserInfoFragment, private val type: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (type) {
            0 -> {
                if (!hasFocus) {
                    fragment.validateEmail(false)
                } else {
                    fragment.onboardingUserPrefs.logSignUpEvent("button_click_onboarding_signup_email", emptyMap())
                }
            }
            1 -> {
                if (!hasFocus) {
                    fragment.validateName(false)
                } else {
                    fragment.onboardingUserPrefs.logSignUpEvent("button_click_onboarding_signup_name", emptyMap())
                }
            }
            else -> {
                if (!hasFocus) {
                    // Only the first part of the pair is used: the collection of failed
                    // requirement items.
                    val (first, _) = fragment.validatePassword(false)
                    // success is "true" when nothing failed; reason maps each failed item to its
                    // 1-based index in requirementLabels, so failures at indices 0 and 2 give
                    // "1,3", and an unknown item gives 0.
                    val params: Map<String, String> = mapOf(
                            "success" to first.isEmpty().toString(), "reason" to
                            first.map { item -> PasswordUtil.requirementLabels.indexOf(item) + 1 }.joinToString(","))
                    fragment.onboardingUserPrefs.logSignUpEvent("onboarding_signup_password_enter",
                            params)
                } else {
                    fragment.onboardingUserPrefs.logSignUpEvent("button_click_onboarding_signup_password", emptyMap())
                }
            }
        }
    }
}
