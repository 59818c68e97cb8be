/*
 * When the view is clicked, opens the Google Fit connect dialog for kind 0 and the Samsung Health
 * one for any other kind.
 */
package app.profile.connection

import android.view.View
import com.weldetra.android.ui.profile.ThirdPartyConnectionActivity

class ConnectClickListener(
  private val activity: ThirdPartyConnectionActivity,
  private val kind: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (kind) {
      0 -> activity.showGoogleFitDialog()
      else -> activity.showSamsungHealthDialog()
    }
  }
}
