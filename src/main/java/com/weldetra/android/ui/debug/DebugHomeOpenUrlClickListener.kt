/*
 * Opens FertilityGeneralWebActivity on the typed URL with the title FROM DEBUG, passing both as
 * string extras.
 */
package com.weldetra.android.ui.debug

import android.content.Intent
import android.view.View

import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.fertility.web.FertilityGeneralWebActivity

class DebugHomeOpenUrlClickListener(private val debugHomeActivity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(view: View) {
      // The field text is passed unchanged, so an empty field sends an empty url extra.
      val url = debugHomeActivity.editText!!.getText().toString()
      val intent = Intent(debugHomeActivity, FertilityGeneralWebActivity::class.java)
      intent.putExtra("com.weldetra.android.extra.title", "FROM DEBUG")
      intent.putExtra("com.weldetra.android.extra.url", url)
      debugHomeActivity.startActivity(intent)
    }
  }
