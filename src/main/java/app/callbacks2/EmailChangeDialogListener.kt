/*
 * Once the dialog shows, sets the positive button's own click handler to the email-submit mode, so
 * a click runs validation without the dialog's default dismiss.
 */
package app.callbacks2

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.weldetra.android.ui.EmailChangeFragment

class EmailChangeDialogListener(val fragment: EmailChangeFragment) : DialogInterface.OnShowListener {

  override fun onShow(dialogInterface: DialogInterface) {
    val button = (fragment.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
    button.setOnClickListener(CycleLengthItemClickListener(fragment, 2))
  }
}
