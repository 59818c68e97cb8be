package app.clicks

import android.text.TextUtils
import com.weldetra.android.trion.widget.MaterialDatePicker
import com.weldetra.android.trion.widget.MaterialPicker
import com.weldetra.android.ui.newsignup.NewUserInfoFragment
import com.weldetra.android.utils.DeviceUtil

/**
 * This class deal with all the birthday picking activity and the event tracking for it
 */
class BirthdayPickerListener(private val fragment: NewUserInfoFragment) : MaterialPicker.MaterialPickerClickListener,
    MaterialDatePicker.OnDateSetListener {
    /**
     * An unset date is stored as an empty birthday and turns on the error state.
     */
    override fun onDateSet() {
        val localDate = fragment.binding!!.birthdayPicker.date
        val date = localDate?.toString() ?: ""
        fragment.onboardingUserPrefs.birthday = date
        val hasBirthday = !TextUtils.isEmpty(date)
        fragment.binding!!.birthdayPicker.setErrorEnabled(!hasBirthday)
        // An unset date logs no event; the empty birthday and error state are already set.
        if (localDate == null) return
        fragment.onboardingUserPrefs.logSignUpEvent("button_click_onboarding_choose_signup_birthday", mapOf("text" to localDate
            .format("yyyy-MM-dd"), "page_source" to "onboarding_signup_page"))
    }

    /**
     * Logs the click and hides the keyboard before the picker is shown.
     */
    override fun onClick() {
        fragment.onboardingUserPrefs.logSignUpEvent("button_click_onboarding_signup_birthday", emptyMap())
        DeviceUtil.hideKeyboard(fragment.activity)
    }
}
