/*
 * Handles a view click in one of three modes picked by always: 0 backs out of the premium
 * activity, 1 refreshes its pending products and logs a go-premium click, and any other value
 * submits the form of EmailChangeFragment.
 */
package app.callbacks2

import android.view.View
import com.weldetra.android.ui.EmailChangeFragment
import com.weldetra.android.ui.SamsungPremiumActivity
import com.weldetra.android.utils.EmailAddressUtil
import com.weldetra.log.Blaster

class CycleLengthItemClickListener(
    val parent: Any,
    val always: Int
) : View.OnClickListener {

  override fun onClick(v: View) {
    // parent is a SamsungPremiumActivity or an EmailChangeFragment
    if(always == 0) {
      (parent as SamsungPremiumActivity).onBackPressed()
    }
    else if(always == 1) {
      (parent as SamsungPremiumActivity).refreshPendingProducts()
      Blaster.logEvent(
          SamsungPremiumActivity.Companion.LoggingData.goPremiumClickEvent,
          "source", "premium intro"
      )
    }
    else {
      val editEmail = (parent as EmailChangeFragment).emailEditView.text
      // After the cast on the line above, parent is smart-cast to EmailChangeFragment for the rest
      // of this branch.
      val pass = parent.passwordEditView.text
      if(editEmail != null && pass != null) {
        // Trimming drops leading and trailing characters up to space, such as tabs and newlines;
        // the password is not trimmed, and an invalid address makes the click do nothing.
        val email = editEmail.toString().trim { it <= ' ' }
        if(EmailAddressUtil.isValidEmail(email)) {
          parent.pendingEmail = email
          parent.pendingPassword = pass.toString()
          parent.changeEmail(parent.pendingEmail!!, parent.pendingPassword!!)
        }
      }
    }
  }
}
