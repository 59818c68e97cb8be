/*
 * Handles taps on a DebugPremiumStatus screen. Action 0 refreshes it, while any other action shows
 * the loading bar, resets Swerve and starts a subscription redeem.
 */
package com.weldetra.android.freeway.premium

import android.view.View
import android.widget.ProgressBar
import com.weldetra.android.prime.R
import com.weldetra.android.swerve.Swerve

class PremiumActionClickListener(val owner: DebugPremiumStatus, val action: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (action) {
      0 -> {
        owner.refresh()
      }
      else -> {
        // 0 is View.VISIBLE; redeem's callback sets it back to GONE.
        owner.findViewById<ProgressBar>(R.id.viewLoading).setVisibility(0)
        Swerve.reset()
        owner.iapAgent.redeem { _, _ ->
          owner.findViewById<ProgressBar>(R.id.viewLoading).setVisibility(View.GONE)
        }
        owner.showMessage("Please wait... It may take a few minutes.", 1)
      }
    }
  }
}
