/*
 * Turns dialog button clicks into one of a fixed set of small actions. The action is chosen by an
 * integer index set at construction, so one class can serve many unrelated dialogs. The companion
 * object holds one shared instance for each index from 0 to 23, and callers such as
 * ReviewSwitchChangeListener pass these straight to dialog builders. onClick branches on the index
 * alone. Its visible effects are dismissing the dialog or logging a named Blaster event, and
 * several indices do nothing here.
 */
package com.weldetra.android.fertility.review

import android.content.DialogInterface
import com.weldetra.android.model.GlowLocationManager
import com.weldetra.android.ui.home.MainActivity
import com.weldetra.android.ui.medication.MedicationDetailActivity
import com.weldetra.android.ui.newsignup.NewUserInfoFragment
import com.weldetra.android.ui.opk.OpkEditorActivity
import com.weldetra.android.ui.profile.health.WaistDialogFragment
import com.weldetra.android.video.videolist.VideoListFragment
import com.weldetra.log.Blaster

class ReviewDialogClickListener(val index: Int) : DialogInterface.OnClickListener {

  /**
   * Instances hold no state besides index, so these shared objects can be attached to any number
   * of dialogs at once. The field names are only labels; behavior follows the number passed in.
   */
  companion object {
    @JvmField val reviewNoOpClick = ReviewDialogClickListener(0)
    @JvmField val nothingClick = ReviewDialogClickListener(1)
    @JvmField val nothingClickTwo = ReviewDialogClickListener(2)
    @JvmField val nothingClickThree = ReviewDialogClickListener(3)
    @JvmField val locationNoOpClick = ReviewDialogClickListener(4)
    @JvmField val settingsDismissClick = ReviewDialogClickListener(5)
    @JvmField val settingsCancelPasswordClick = ReviewDialogClickListener(6)
    @JvmField val dailyLogClick = ReviewDialogClickListener(7)
    @JvmField val periodListClick = ReviewDialogClickListener(8)
    @JvmField val workupClick = ReviewDialogClickListener(9)
    @JvmField val verifyBackClick = ReviewDialogClickListener(10)
    @JvmField val mainCloseClick = ReviewDialogClickListener(11)
    @JvmField val mainCloseClickTwo = ReviewDialogClickListener(12)
    @JvmField val medicationClick = ReviewDialogClickListener(13)
    @JvmField val newUserDismissClick = ReviewDialogClickListener(14)
    @JvmField val opkEditorClick = ReviewDialogClickListener(15)
    @JvmField val partnerInviteClick = ReviewDialogClickListener(16)
    @JvmField val cycleLengthClick = ReviewDialogClickListener(17)
    @JvmField val pregnancyCancelClick = ReviewDialogClickListener(18)
    @JvmField val waistRangeClick = ReviewDialogClickListener(19)
    @JvmField val zipcodeClick = ReviewDialogClickListener(20)
    @JvmField val chartsCancelClick = ReviewDialogClickListener(21)
    @JvmField val videoRecorderClick = ReviewDialogClickListener(22)
    @JvmField val videoListDismissClick = ReviewDialogClickListener(23)
  }

  /**
   * The which argument is never read, so an instance behaves the same on any button. A new shared
   * instance needs a matching branch here, or its index falls to else and dismisses the dialog.
   */
  override fun onClick(dialog: DialogInterface, which: Int) {
    when (index) {
      0 -> {
      }
      1, 2, 3 -> {
        // No action.
      }
      4 -> {
        val location = GlowLocationManager.lastLocation
      }
      5 -> {
        dialog.dismiss()
      }
      6 -> {
        // Logs with null parameters and does not dismiss. Indices 10, 18 and 21 follow the same
        // pattern with their own event names.
        Blaster.logEvent("button_click_change_password_cancel", null)
      }
      7 -> {
      }
      8 -> {
      }
      9 -> {
      }
      10 -> {
        Blaster.logEvent("button_click_fund_enterprise_verify_back_no", null)
      }
      11 -> {
        val companion = MainActivity.companion
      }
      12 -> {
        val companion = MainActivity.companion
      }
      13 -> {
        val ids = MedicationDetailActivity.unitPluralIds
      }
      14 -> {
        val birthday = NewUserInfoFragment.defaultBirthday
        dialog.dismiss()
      }
      15 -> {
        val companion = OpkEditorActivity.Companion
      }
      16 -> {
      }
      17 -> {
      }
      18 -> {
        Blaster.logEvent("button_click_status_why_change_pregnancy_incorrect_cancel", null)
      }
      19 -> {
        val cmRange = WaistDialogFragment.cmRange
      }
      20 -> {
      }
      21 -> {
        Blaster.logEvent("button_click_me_charts_cancel", null)
      }
      22 -> {
      }
      else -> {
        val companion = VideoListFragment.Companion
        // Reached for index 23 and for every value outside 0 to 22, including negative ones.
        dialog.dismiss()
      }
    }
  }
}
