/*
 * On click, asks the helper to show the Google Fit dialog for kind 0 or the Samsung Health dialog
 * for any other kind, passing the activity and binding it was built with.
 */
package app.profile.connection

import android.view.View
import com.weldetra.android.databinding.MeHealthProfileBinding
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.ui.profile.ThirdPartyConnectionHelper

class HelperClickListener(
  private val helper: ThirdPartyConnectionHelper,
  private val activity: BaseActivity,
  private val binding: MeHealthProfileBinding,
  private val kind: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (kind) {
      0 -> helper.showGoogleFitDialog(activity, binding)
      else -> helper.showSamsungHealthDialog(activity, binding)
    }
  }
}
