package com.weldetra.android.ui.home.bottomsheetlog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.weldetra.android.R
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.trion.base.BaseDialogFragment
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.log.Blaster
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Fragment for delay days picker [MaterialAlertDialogBuilder].
 */
class DelayDaysPickerFragment : BaseDialogFragment(),
  DialogInterface.OnClickListener {

  /**
   * Maps the tapped position to a day count. Any position past 1 falls back to 5.
   */
  private fun onItemClick(index: Int) {
    // index is the position of the chosen item
    val days = when (index) {
      0 -> 1

      1 -> 3

      else -> 5
    }
    // The button text sent with the event is built from the day count. For example, 3 gives "3d".
    Blaster.logEventWithParams(
      "button_click_home_bottom_sheet_dialogue",
      "type", "period_ask",
      "button_text", "${days}d"
    )

    // Stores the date the sheet may ask again, days from today, under "ask_me_late_date".
    WholeLifePrefs(context).putString(
      "ask_me_late_date",
      SimpleDate.now().plusDays(days)
        .toString()
    )
    // The dialog is dismissed before the host activity is finished, and finishing is skipped if
    // the fragment is detached.
    dismiss()
    activity?.finish()
  }


  /**
   * Function that will be called when a user clicks on the [DialogInterface]. The dialog that
   * received the click. The button that was clicked (e.g. [ BUTTON1][AlertDialog.BUTTON_POSITIVE]) or the position of the
   * item clicked.
   * */
  override fun onClick(p0: DialogInterface?, p1: Int) {
    // The list is set with setItems, so p1 is the position of the tapped option.
    onItemClick(p1)
  }

  /** Builds the dialog listing the delay options. */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Throws if the fragment is not attached to an activity when the dialog is built.
    val activity = this.activity!!
    val dialog = MaterialAlertDialogBuilder(activity)
    dialog.setTitle(R.string.period_question_ask_again_title)

    // The order must match the mapping in onItemClick: 0 is one day, 1 is three days and 2 is five
    // days.
    val items = arrayOf(
      getString(R.string.period_question_ask_again_one_day),
      getString(R.string.period_question_ask_again_three_days),
      getString(R.string.period_question_ask_again_five_days)
    )
    dialog.setItems(items, this)
    Blaster.logEvent("page_impression_home_bottom_sheet_dialogue", "type", "period_ask")
    return dialog.create()
  }

}
