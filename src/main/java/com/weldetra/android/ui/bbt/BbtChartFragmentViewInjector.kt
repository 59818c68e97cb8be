/*
 * Finds the required create_log view and sends its clicks to the target fragment's
 * onCreateLogClicked through a debouncing listener; reset does nothing.
 */
package com.weldetra.android.ui.bbt

import android.view.View
import butterknife.ButterKnife
import com.weldetra.android.R

class BbtChartFragmentViewInjector<T : BbtChartFragment> :
  ButterKnife.Injector<T> {
  override fun inject(finder: ButterKnife.Finder, target: T, source: Any?) {
    val view = finder.findRequiredView(source, R.id.create_log, "method 'onClickCreateLog'") as View
    view.setOnClickListener(
      BbtChartFragmentViewInjectorClickListener(
        target
      )
    )
  }

  override fun reset(target: T) {}
}
