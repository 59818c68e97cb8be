/*
 * Inflates the PMS top-item row layout into this ConstraintLayout and confirms that its four child
 * views exist. It throws a NullPointerException naming the first ID it cannot find. The views it
 * finds are neither kept nor filled in here.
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

class PMSTopItem @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
  ConstraintLayout(context, attrs, 0) {
  init {
    // The layout must be inflated before the lookups, since findChildViewById searches only this
    // view's children.
    LayoutInflater.from(context).inflate(R.layout.cycle_analysis_pms_top_item, this)
    ViewBindings.findChildViewById<TextView>(this, R.id.view_count)
      ?: throw NullPointerException(
        "Missing required view with ID: " + resources.getResourceName(R.id.view_count)
      )
    ViewBindings.findChildViewById<ImageView>(this, R.id.view_icon)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.view_icon))
    ViewBindings.findChildViewById<TextView>(this, R.id.view_name)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.view_name))
    ViewBindings.findChildViewById<TextView>(this, R.id.view_rank)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.view_rank))
  }
}
