/*
 * Parses the text in the activity's link field as a Uri and starts the intent that LinkDispatcher
 * builds for it, so deep links can be tried by hand.
 */
package com.weldetra.android.ui.debug

import android.net.Uri
import android.view.View

import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.link.LinkDispatcher

class DebugHomeOpenDeepLinkClickListener(private val debugHomeActivity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(view: View) {
      // Uri.parse accepts any text, even empty, so a malformed link only shows up in what the
      // dispatcher does with it.
      val link = Uri.parse(debugHomeActivity.linkText!!.getText().toString())
      debugHomeActivity.startActivity(LinkDispatcher.createLinkIntentWithLog(
          debugHomeActivity, link, true, null))
    }
  }
