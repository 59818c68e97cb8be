/*
 * Unchecking the terms of service box makes the fragment show sign_up_tos_not_accept with a short
 * duration, and checking it does nothing.
 */
package app.clicks

import android.widget.CompoundButton
import android.widget.Toast
import com.weldetra.android.R
import com.weldetra.android.ui.newsignup.NewUserInfoFragment

/**
 * This class handles the terms of service checking logic on sign up flow
 */
class TosCheckedChangeListener(private val fragment: NewUserInfoFragment, val type: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Both branches do the same thing, so the type value does not change the outcome.
        when (type) {
            0 -> {
                if (!isChecked) {
                    fragment.showMessageRes(R.string.sign_up_tos_not_accept,
                            Toast.LENGTH_SHORT)
                }
            }
            else -> {
                if (!isChecked) {
                    fragment.showMessageRes(R.string.sign_up_tos_not_accept,
                            Toast.LENGTH_SHORT)
                }
            }
        }
    }
}
