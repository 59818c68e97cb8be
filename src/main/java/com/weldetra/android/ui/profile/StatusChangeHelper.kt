/*
 * Turns a status selector click into the follow-up screen for that change, started for a result
 * from the hosting activity. Each select method logs an analytics event. All except the pregnant
 * one go through changeStatus, which drops no-op changes, blocks one case with a dialog, and picks
 * the screen and request code.
 */
package com.weldetra.android.ui.profile

import android.app.Activity
import android.content.Intent
import com.weldetra.android.R
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prime.utils.ThreadUtil
import com.weldetra.android.ui.pregnant.LeavePregnancyActivity
import com.weldetra.android.ui.pregnant.SwitchToPregnancyActivity
import com.weldetra.log.Blaster
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.common.base.Preconditions

class StatusChangeHelper(val activity: Activity) {

  val userPrefs = UserPrefs.getInstance(activity)

  fun selectAvoidStatus() {
    Blaster.logEvent("button_click_me_status_none_TTC", null)
    changeStatus(userPrefs.appPurpose, 3)
  }

  /**
   * Starts the switch-to-pregnancy screen with code 200 only when the purpose is not already 2;
   * the click is logged either way.
   */
  fun selectPregnantStatus() {
    if (userPrefs.appPurpose != 2) {
      val i = SwitchToPregnancyActivity.createIntent(activity, userPrefs.appPurpose)
      activity.startActivityForResult(i, 200)
    }
    Blaster.logEvent("button_click_me_status_pregnant", null)
  }

  fun selectTtcFtStatus() {
    Blaster.logEvent("button_click_me_status_ft", null)
    changeStatus(userPrefs.appPurpose, 4)
  }

  fun selectTtcStatus() {
    Blaster.logEvent("button_click_me_status_TTC", null)
    changeStatus(userPrefs.appPurpose, 0)
  }

  /**
   * Example: with appPurpose 2 and newPurpose 4, pregnant is true, so TreatmentChangeActivity
   * starts with isLeavePregnancy true under code 913. A newPurpose other than 0, 3 or 4 starts
   * nothing.
   */
  fun changeStatus(oldPurpose: Int, newPurpose: Int) {
    if (oldPurpose == newPurpose) {
      return
    }

    // A switch to 3 is refused while ovationStatus is anything other than 9 or 0; the dialog is
    // shown instead and no screen starts.
    if (userPrefs.ovationStatus != 9
        && userPrefs.ovationStatus != 0
        && 3 == newPurpose) {
      // Guava's checkState throws IllegalStateException before any dialog is built if this runs
      // off the main thread.
      Preconditions.checkState(ThreadUtil.isMainThread())
      MaterialAlertDialogBuilder(activity, 0)
          .setTitle(R.string.profile_cannot_switch_status_title)
          .setMessage(R.string.profile_cannot_switch_status_body)
          .setPositiveButton(R.string.normal_ok, null)
          .create()
          .show()
      return
    }

    val pregnant = (userPrefs.appPurpose == 2)
    when (newPurpose) {
      0 -> {
        activity.startActivityForResult(
            MakeUpInfoActivity.createIntent(activity, newPurpose), 202)
      }
      4 -> {
        if (pregnant) {
          activity.startActivityForResult(
              Intent(activity, TreatmentChangeActivity::class.java)
                  .putExtra("TreatmentChangeActivity.isLeavePregnancy", true), 913)
        } else {
          activity.startActivityForResult(
              Intent(activity, TreatmentChangeActivity::class.java)
                  .putExtra("TreatmentChangeActivity.isLeavePregnancy", false), 912)
        }
      }
      3 -> {
        if (pregnant) {
          activity.startActivityForResult(
              LeavePregnancyActivity.createIntent(activity, newPurpose), 201)
        } else {
          activity.startActivityForResult(
              MakeUpInfoActivity.createIntent(activity, newPurpose), 202)
        }
      }
    }
  }

  companion object {
    // Request codes started by this helper.
    @JvmField
    val REQUEST_CODES = listOf(200, 201, 202, 912, 913)
  }

}
