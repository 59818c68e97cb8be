/*
 * Reacts to an email validation response: a zero response code leads either to the given step or
 * to proceedWithEmail, while any other code shows the server's message as a short toast.
 */
package app.clicks

import android.widget.Toast
import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.android.ui.newsignup.NewSignUpActivity
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserEmailFragment
import com.google.gson.JsonObject
import rx.functions.Action1

class EmailValidationAction(val activity: NewSignUpActivity, val step: Int, val currentFragment: Class<*>): Action1<Any> {
    override fun call(t: Any?) {
        val jsonDataResponse = t as JsonDataResponse<*>?
        if (jsonDataResponse!!.rc == 0) {
            if ((jsonDataResponse.data as JsonObject)["valid"].asInt == 1) {
                activity.showStep(step)
            } else {
                // Any valid value other than 1 lands here; the page source is
                // onboarding_email_page only when the current fragment is NewUserEmailFragment.
                activity.proceedWithEmail(
                        activity.onboardingUserPrefs.email,
                        if (currentFragment == NewUserEmailFragment::class.java) "onboarding_email_page" else "onboarding_signup_page",
                        Toast.LENGTH_SHORT)
            }
        } else {
            Toast.makeText(activity, jsonDataResponse.message,
                    Toast.LENGTH_SHORT).show()
        }
    }
}
