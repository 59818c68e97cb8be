/*
 * Copies the auth token held by the activity's injected accounts object to the clipboard as plain
 * text and confirms with a short toast.
 */
package com.weldetra.android.ui.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast

import butterknife.internal.DebouncingOnClickListener

class DebugHomeCopyUserTokenClickListener(private val debugHomeActivity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(view: View) {
      val clipboard = debugHomeActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
      // The accounts field is injected in the activity's onCreate, so this click works only after
      // the activity has been created.
      val clip = ClipData.newPlainText("user_id", debugHomeActivity.glowAccounts.authToken)
      clipboard.setPrimaryClip(clip)
      debugHomeActivity.showMessage("copied to clipboard!", Toast.LENGTH_SHORT)
    }
  }
