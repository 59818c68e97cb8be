/*
 * Copies the activity's current user id to the clipboard as plain text and shows a short toast,
 * the same as DebugHomeActivity.onCopyUserId. It reads userPrefs, which exists only after the
 * activity's onCreate.
 */
package com.weldetra.android.ui.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast

import butterknife.internal.DebouncingOnClickListener

class DebugHomeCopyUserIdClickListener(private val debugHomeActivity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(itemView: View) {
      val clipboard = debugHomeActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
      val clip = ClipData.newPlainText("user_id", debugHomeActivity.userPrefs.id)
      clipboard.setPrimaryClip(clip)
      debugHomeActivity.showMessage("copied to clipboard!", Toast.LENGTH_SHORT)
    }
  }
