package com.weldetra.android.freeway.premium

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/**
 * Shows what customer support needs to redeem a purchase by hand: the redeem code when there is
 * one and the purchase token. "Copy" puts them on the clipboard.
 */
fun showRedeemCodeDialog(activity: FragmentActivity, code: String?, token: String?) {
  val text = listOfNotNull(code?.let { "code: $it" }, token?.let { "token: $it" })
      .joinToString("\n")
  AlertDialog.Builder(activity)
      .setTitle("Redeem")
      .setMessage(text)
      .setPositiveButton("Copy") { _, _ ->
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("redeem", text))
      }
      .setNegativeButton(android.R.string.cancel, null)
      .show()
}
