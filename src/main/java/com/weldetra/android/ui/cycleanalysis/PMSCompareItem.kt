/*
 * Inflates the PMS comparison row layout into this ConstraintLayout and checks at construction
 * that each of its six expected child views exists. The lookups only verify presence. Their
 * results are discarded, so nothing here sets text, icons or bar values.
 */
package com.weldetra.android.ui.cycleanalysis

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.weldetra.android.R

class PMSCompareItem @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
  init {
    // Inflating with this view as the root attaches the layout's views as its children, which the
    // lookups below then search.
    LayoutInflater.from(context).inflate(R.layout.cycle_analysis_pms_compare_item, this)
    // A missing ID throws a NullPointerException whose message names the resource, so a layout
    // without that view fails as soon as the row is constructed.
    ViewBindings.findChildViewById<TextView>(this, R.id.view_glow_count)
      ?: throw NullPointerException(
        "Missing required view with ID: " + resources.getResourceName(R.id.view_glow_count)
      )
    ViewBindings.findChildViewById<CountBar>(this, R.id.view_glow_count_bar)
      ?: throw NullPointerException(
        "Missing required view with ID: " + resources.getResourceName(R.id.view_glow_count_bar)
      )
    ViewBindings.findChildViewById<ImageView>(this, R.id.view_icon)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.view_icon))
    ViewBindings.findChildViewById<TextView>(this, R.id.view_name)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.view_name))
    ViewBindings.findChildViewById<TextView>(this, R.id.view_your_count)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.view_your_count))
    ViewBindings.findChildViewById<CountBar>(this, R.id.view_your_count_bar)
      ?: throw NullPointerException(
        "Missing required view with ID: " + resources.getResourceName(R.id.view_your_count_bar)
      )
  }
}
