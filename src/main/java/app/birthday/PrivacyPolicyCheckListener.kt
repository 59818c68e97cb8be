/*
 * Relays each checkbox toggle on the privacy-policy step to the fragment, which recomputes its
 * accept button; the checked state itself is not read here.
 */
package app.birthday

import android.widget.CompoundButton
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserPrivacyPolicyFragment

// Every variant updates the accept button.
class PrivacyPolicyCheckListener(val fragment: NewUserPrivacyPolicyFragment, val variant: Int) :
    CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(checkBox: CompoundButton, isChecked: Boolean) {
    when (variant) {
      0 -> fragment.updateAcceptButton()
      else -> fragment.updateAcceptButton()
    }
  }
}
