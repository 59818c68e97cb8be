/*
 * Adapts a no-argument lambda to a dialog button listener, running the action on each click
 * whatever the family index.
 */
package app.privacy.callbacks

import android.content.DialogInterface

class DialogActionClickListener(val action: () -> Unit, val familyIndex: Int) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    when (familyIndex) {
      0 -> {
        action()
      }
      else -> {
        action()
      }
    }
  }
}
