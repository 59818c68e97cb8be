/*
 * Keeps meditation state in the shared preferences file PREFS_NAME through BasePrefs: sets of
 * completed session ids and viewed package ids, the names of one-time red dots already shown, and
 * a promotion integer.
 */
package com.weldetra.android.prima.meditation.prefs

import android.content.Context

import com.weldetra.android.auto.pref.BasePrefs

class MTPrefs(context: Context) : BasePrefs(context, PREFS_NAME) {
  fun saveCompletedSessions(sessionSet: Set<String>) {
    putStringSet("meditation_completed_sessions", sessionSet)
  }

  fun saveViewedPackages(packageIds: Set<String>) {
    putStringSet("meditation_viewed_packages", packageIds)
  }

  /**
   * Passes null as the default, so this returns null until a set has been saved.
   */
  fun getCompletedSessions(): Set<String>? {
    return getStringSet2("meditation_completed_sessions", null)
  }

  fun getViewedPackages(): Set<String>? {
    return getStringSet2("meditation_viewed_packages", null)
  }

  /**
   * True until markRedDotShown has recorded this name; a missing set counts as empty.
   */
  fun shouldShowRedDot(redDotName: String): Boolean {
    return redDotName !in getStringSet2("alive_one_time_red_dot", mutableSetOf())!!
  }

  /**
   * Reads the stored set, adds the name and writes the whole set back; a name already present
   * leaves it unchanged.
   */
  fun markRedDotShown(redDotName: String) {
    val redDots = getStringSet2("alive_one_time_red_dot", mutableSetOf())!!
    redDots.add(redDotName)
    putStringSet("alive_one_time_red_dot", redDots)
  }

  fun resetOneTimePromotion() {
    putInt("one_time_meditation_promotion", -2)
  }

  companion object {
    const val PREFS_NAME = "appPrefs"
  }
}
