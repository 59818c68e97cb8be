/*
 * Turns on remote debugging of WebView contents for the whole app process; the call is static, so
 * no WebView instance is needed.
 */
package com.weldetra.android.ui.debug

import android.view.View
import android.webkit.WebView

import butterknife.internal.DebouncingOnClickListener

class DebugHomeEnableWebViewDebuggingClickListener(private val debugHomeActivity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(v: View) {
      WebView.setWebContentsDebuggingEnabled(true)
    }
  }
