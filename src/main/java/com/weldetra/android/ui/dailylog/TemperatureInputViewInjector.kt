/*
 * Assigns TemperatureInput.temperatureInput from the view with id temperature_text_view, failing
 * inject when that view is absent, and sets it back to null on reset.
 */
package com.weldetra.android.ui.dailylog

import android.widget.TextView

import butterknife.ButterKnife

import com.weldetra.android.R

class `TemperatureInput$$ViewInjector`<T : TemperatureInput> : ButterKnife.Injector<T> {
  override fun inject(finder: ButterKnife.Finder, target: T, source: Any) {
    target.temperatureInput = finder.findRequiredView(source, R.id.temperature_text_view, "field 'temperatureInput'") as TextView
  }

  override fun reset(target: T) {
    target.temperatureInput = null as TextView?
  }
}
