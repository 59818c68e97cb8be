package com.weldetra.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.weldetra.android.R

class GoalOptionItem(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
  init {
    LayoutInflater.from(context).inflate(R.layout.layout_goal_option, this)
    // both views of the inflated layout are required
    var missingId = R.id.optionCheck
    var optionText: TextView? = null
    if (ViewBindings.findChildViewById<ImageView>(this, R.id.optionCheck) != null) {
      missingId = R.id.optionText
      optionText = ViewBindings.findChildViewById<TextView>(this, R.id.optionText)
    }
    // optionText is null when either view is missing, so this check covers both lookups.
    if (optionText == null) {
      val resourceName = resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GoalOptionItem)
    // Attribute 0 gives the label string resource, and R.string.non_ttc_option is used when it is
    // absent.
    optionText.setText(typedArray.getResourceId(0, R.string.non_ttc_option))
    typedArray.recycle()
  }

  /**
   * Shows the check mark on the chosen goal and hides it on the others.
   */
  fun setOptionChecked(checked: Boolean) {
    findViewById<ImageView>(R.id.optionCheck).visibility = if (checked) View.VISIBLE else View.INVISIBLE
  }
}
