/*
 * Sends debounced clicks to the fragment's onCreateLogClicked, which launches BBT log creation.
 */
package com.weldetra.android.ui.bbt

import android.view.View
import butterknife.internal.DebouncingOnClickListener

class BbtChartFragmentViewInjectorClickListener(private val fragment: BbtChartFragment) :
  DebouncingOnClickListener() {
  override fun doClick(view: View) {
    fragment.onCreateLogClicked()
  }
}
