/*
 * Holds one Samsung cycle profile record, as read by fetchGlowSProfile or written by
 * insertProfile.
 */
package com.weldetra.android.ui.profile.samsung

class SProfile(uuid: String,
               val lastStartDate: String,
               val periodLength: Int,
               val cycleLength: Int,
               val updateTime: Long) : BaseSData(uuid) {
  companion object
}
