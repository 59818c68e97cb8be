package com.weldetra.android.video.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

/**
 * The activity hosting a view: found along the wrapper chain of the given context, else along that
 * of the view's root (a view in a dialog or popup window), else null.
 */
fun findActivity(view: View, context: Context): Activity? {
  return activityOf(context) ?: view.rootView?.context?.let { activityOf(it) }
}

@JvmName("findViewActivity")
fun View.findActivity(context: Context): Activity? = findActivity(this, context)

/** The activity behind a (possibly wrapped) context, else the context itself. */
fun resolveContext(context: Context?): Context? = context?.let { activityOf(it) ?: it }

private fun activityOf(context: Context): Activity? {
  var c: Context? = context
  while (c != null) {
    if (c is Activity) {
      return c
    }
    c = (c as? ContextWrapper)?.baseContext
  }
  return null
}
