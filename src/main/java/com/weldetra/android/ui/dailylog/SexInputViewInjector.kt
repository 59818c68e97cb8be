/*
 * Fills SexInput's nine view fields from the inflated daily_log_sex layout and clears them again
 * on reset. SexInput's init calls ButterKnife.inject right after inflating and then reads the five
 * button groups with !!, so inject must run before those selectors are built.
 */
package com.weldetra.android.ui.dailylog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.ButterKnife

import com.weldetra.android.R

/**
 * Binds the views of the daily_log_sex layout to SexInput's fields; any missing id makes
 * findRequiredView fail.
 */
class `SexInput$$ViewInjector`<T : SexInput> : ButterKnife.Injector<T> {
  /**
   * The target is forced non-null, so a null target throws before any field is set.
   */
  override fun inject(finder: ButterKnife.Finder, `object`: T?, source: Any): Unit {
    // The TextView and ViewGroup casts throw ClassCastException when the view under an id has
    // another type; the container and two section fields stay plain View.
    `object`!!.title = finder.findRequiredView<View>(source, R.id.sex_title, "field 'title'") as TextView
    `object`.sexButtons = finder.findRequiredView<View>(source, R.id.sex_buttons, "field 'sexButtons'") as ViewGroup
    `object`.subContainer = finder.findRequiredView<View>(source, R.id.sub_container, "field 'subContainer'")
    `object`.orgasmSection = finder.findRequiredView<View>(source, R.id.orgasm_section, "field 'orgasmSection'")
    `object`.orgasmButtons = finder.findRequiredView<View>(source, R.id.orgasm_buttons, "field 'orgasmButtons'") as ViewGroup
    `object`.positionSection = finder.findRequiredView<View>(source, R.id.position_section, "field 'positionSection'")
    `object`.positionButtons = finder.findRequiredView<View>(source, R.id.position_buttons, "field 'positionButtons'") as ViewGroup
    `object`.lubricantButtons = finder.findRequiredView<View>(source, R.id.lubricant_buttons, "field 'lubricantButtons'") as ViewGroup
    `object`.birthControlButtons = finder.findRequiredView<View>(source, R.id.birth_control_buttons, "field 'birthControlButtons'") as ViewGroup
  }

  /**
   * Clearing every field drops the view references; the fields are null until inject runs again.
   */
  override fun reset(`object`: T): Unit {
    // After this runs, updateSectionVisibility's safe calls do nothing.
    `object`.title = null
    `object`.sexButtons = null
    `object`.subContainer = null
    `object`.orgasmSection = null
    `object`.orgasmButtons = null
    `object`.positionSection = null
    `object`.positionButtons = null
    `object`.lubricantButtons = null
    `object`.birthControlButtons = null
  }
}
