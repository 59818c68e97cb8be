/*
 * When ButterKnife.inject runs, binds sleep_text_view from the inflated layout to
 * SleepInput.sleepTextView, and clears the field on reset.
 */
package com.weldetra.android.ui.dailylog

import android.view.View
import android.widget.TextView
import butterknife.ButterKnife
import com.weldetra.android.R

class `SleepInput$$ViewInjector`<T : SleepInput> : ButterKnife.Injector<T> {
  override fun inject(finder: ButterKnife.Finder, `object`: T?, source: Any): Unit {
    // findRequiredView throws when the id is absent instead of leaving the field null, and the
    // cast throws if the view is not a TextView.
    val view = finder.findRequiredView<View>(source, R.id.sleep_text_view, "field 'sleepTextView'") as TextView
    `object`!!.sleepTextView = view
  }

  override fun reset(`object`: T): Unit {
    `object`.sleepTextView = null
  }
}
