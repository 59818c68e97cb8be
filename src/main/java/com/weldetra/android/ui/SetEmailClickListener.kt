/*
 * Opens the email change dialog fragment with the address currently shown in the settings email
 * view, stored under the key key.old.email, and reports success back to the activity through an
 * EventCallback built with code 0.
 */
package com.weldetra.android.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.R
import com.weldetra.android.ui.SettingsActivity
import com.weldetra.android.ui.EmailChangeFragment
import app.home.observers.EventCallback

class SetEmailClickListener(private val activity: SettingsActivity) : DebouncingOnClickListener() {
  override fun doClick(v: View) {
    // The value is the view's text at tap time, so it may be empty if nothing has been shown yet.
    val oldEmail = activity.findViewById<TextView>(R.id.email).text.toString()
    EmailChangeFragment()
      .also {
        it.arguments = Bundle().also { b -> b.putString("key.old.email", oldEmail) }
        it.successListener = EventCallback(activity, 0)
      }
      .show(activity.supportFragmentManager, "EmailInput")
  }
}
