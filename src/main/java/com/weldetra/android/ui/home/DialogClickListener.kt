/*
 * Routes a dialog button press by kind: 0 and 1 each open a profile screen, and any other value
 * opens the system date settings.
 */
package com.weldetra.android.ui.home

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.weldetra.android.ui.profile.HealthProfileActivity
import com.weldetra.android.ui.profile.ThirdPartyConnectionActivity
import timber.log.Timber

/**
 * The target must match the kind, MainActivity for 0 or 1 and SystemTimeCheckDialogFragment
 * otherwise, or the cast throws on click.
 */
class DialogClickListener(private val target: Any, private val kind: Int) :
    DialogInterface.OnClickListener {
  override fun onClick(di: DialogInterface, i: Int) {
    when (kind) {
      0 -> (target as MainActivity).startActivity(
          Intent(target, ThirdPartyConnectionActivity::class.java)
      )
      1 -> (target as MainActivity).startActivity(
          Intent(target, HealthProfileActivity::class.java)
      )
      else -> {
        Timber.d("Dlg btn clicked.")
        (target as SystemTimeCheckDialogFragment).startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
      }
    }
  }
}
