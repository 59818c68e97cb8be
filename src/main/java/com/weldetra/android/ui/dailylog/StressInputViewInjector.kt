/*
 * Sets StressInput.stressButtons from the view with id stressButtons, failing inject when that
 * view is absent, and clears it on reset.
 */
package com.weldetra.android.ui.dailylog

import android.view.ViewGroup

import butterknife.ButterKnife

import com.weldetra.android.R

class `StressInput$$ViewInjector`<T : StressInput> : ButterKnife.Injector<T> {
  override fun inject(finder: ButterKnife.Finder, target: T, source: Any) {
    target.stressButtons = finder.findRequiredView(source, R.id.stressButtons, "field 'stressButtons'") as ViewGroup
  }

  override fun reset(target: T) {
    target.stressButtons = null as ViewGroup?
  }
}
