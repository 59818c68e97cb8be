package com.weldetra.android.prime.mfa.prefs

import android.content.Context
import com.weldetra.android.auto.pref.BasePrefs

/**
 * Keeps the MFA flag in the "MFA" preferences file.
 */
class MFAPrefs(context: Context) : BasePrefs(context, "MFA") {

  companion object {
    private const val MFA_ENABLED = "mfa_status"
  }

  /**
   * Reads false when the flag was never stored.
   */
  fun isMfaEnabled(): Boolean = getBoolean2(MFA_ENABLED, false)

  fun setMfaEnabled(isEnabled: Boolean) {
    putBoolean(MFA_ENABLED, isEnabled)
  }

  /**
   * The same flag as a property, for the callers that read and write it that way.
   */
  var mfaEnabled: Boolean
    get() = isMfaEnabled()
    @JvmName("putMfaEnabled") set(value) = setMfaEnabled(value)
}
