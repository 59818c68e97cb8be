/*
 * When ButterKnife.inject runs, binds the sub_block, title, flow_buttons and spottingFlow views
 * from the inflated layout to SpotInput's fields, and nulls all four on reset.
 */
package com.weldetra.android.ui.dailylog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.ButterKnife
import com.weldetra.android.R

class `SpotInput$$ViewInjector`<T : SpotInput> : ButterKnife.Injector<T> {
  override fun inject(finder: ButterKnife.Finder, `object`: T?, source: Any): Unit {
    val subBlockView = finder.findRequiredView<View>(source, R.id.sub_block, "field 'subBlock'")
    `object`!!.subBlock = subBlockView
    // Each lookup throws if its id is missing, and the casts throw if title is not a TextView or
    // flow_buttons is not a ViewGroup, so SpotInput can dereference these fields right after
    // inject.
    val titleView = finder.findRequiredView<View>(source, R.id.title, "field 'title'") as TextView
    `object`.title = titleView
    val flowButtonsView = finder.findRequiredView<View>(source, R.id.flow_buttons, "field 'flowButtons'") as ViewGroup
    `object`.flowButtons = flowButtonsView
    val spottingFlowView = finder.findRequiredView<View>(source, R.id.spottingFlow, "field 'spottingFlow'")
    `object`.spottingFlow = spottingFlowView
  }

  override fun reset(`object`: T): Unit {
    `object`.subBlock = null
    `object`.title = null
    `object`.flowButtons = null
    `object`.spottingFlow = null
  }
}
