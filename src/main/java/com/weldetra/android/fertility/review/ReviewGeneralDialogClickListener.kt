package com.weldetra.android.fertility.review

import android.content.DialogInterface

/**
 * Buttons of the anonymous-review confirmation that ReviewGeneralFragment opens when its anonymous box
 * is checked: index 0 ("no") unchecks the box again, index 1 ("yes") keeps it checked.
 */
class ReviewGeneralDialogClickListener(val target: ReviewGeneralFragment, val index: Int) :
    DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    when (index) {
      0 -> target.anonymousCheck.isChecked = false
      else -> {
        // The box stays checked; the system closes the dialog.
      }
    }
  }
}
