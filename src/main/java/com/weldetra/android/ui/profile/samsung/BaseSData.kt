/*
 * Base for Samsung records; hasGlowPrefix is a case-sensitive check for GLOW_PREFIX.
 */
package com.weldetra.android.ui.profile.samsung

open class BaseSData(uuid: String) {
  val uuid = uuid
      get() = field
  val hasGlowPrefix = uuid.startsWith(GLOW_PREFIX, ignoreCase = false)

  companion object {
    const val GLOW_PREFIX = "glow::"
  }
}
