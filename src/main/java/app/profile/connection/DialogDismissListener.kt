/*
 * Cancels the dialog on click, and every kind, unknown ones included, does the same, so the
 * dialog's cancel listener fires.
 */
package app.profile.connection

import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogDismissListener(
  private val dialog: AlertDialog,
  private val kind: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (kind) {
      0 -> dialog.cancel()
      1 -> dialog.cancel()
      2 -> dialog.cancel()
      else -> dialog.cancel()
    }
  }
}
