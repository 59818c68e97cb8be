/*
 * Once the dialog is shown and its buttons exist, the positive button's click handler is replaced
 * with a ClickDispatcher, so that click no longer dismisses the dialog by itself.
 */
package app.privacy.callbacks

import android.content.DialogInterface
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.click.ClickDispatcher

class DialogUriShowListener(
  val dialog: AlertDialog,
  val activity: AppCompatActivity,
  val uri: Uri
) : DialogInterface.OnShowListener {
  override fun onShow(dialogInterface: DialogInterface) {
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(ClickDispatcher(activity, uri, 10))
  }
}
