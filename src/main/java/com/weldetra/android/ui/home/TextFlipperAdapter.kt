/*
 * Supplies strings to an adapter-backed view, inflating or reusing one item layout per position
 * and applying the current text size and color to it. setItems and setTextSize both end in
 * notifyDataSetChanged, so the views are rebuilt with the new values.
 */
package com.weldetra.android.ui.home

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.weldetra.android.R

class TextFlipperAdapter(
    private val inflater: LayoutInflater, private val itemHeight: Int
) : BaseAdapter() {

  internal var items: Array<String> = arrayOf()
  internal var textSize = 28f
  @androidx.annotation.ColorInt var textColor = Color.WHITE

  fun setItems(data: Array<String>) {
    items = data
    // Any item longer than 8 characters switches the size to 18sp. setTextSize notifies by itself,
    // so either branch notifies exactly once.
    if (data.any { it.length > 8 }) {
      // reduce text size for long text.
      setTextSize(18f)
    } else {
      notifyDataSetChanged()
    }
  }

  fun setTextSize(textSize: Float) {
    this.textSize = textSize
    notifyDataSetChanged()
  }

  override fun getView(position: Int, layout: View?, parent: ViewGroup?): View {
    val itemView = layout ?: inflater.inflate(R.layout.home_circle_big_text, parent, false)

    val text = itemView.findViewById<TextView>(R.id.text)
    text.text = items[position]
    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    text.setTextColor(textColor)

    // This runs only for a freshly inflated view whose parent is already measured. It measures the
    // item at the parent's full width, with the height capped at itemHeight, then gives the parent
    // that height so it fits the item.
    if (layout == null && parent != null && parent.measuredWidth > 0) {
      val params = parent.layoutParams
      itemView.measure(
          View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.AT_MOST))
      if (itemView.measuredHeight != params.height) {
        params.height = itemView.measuredHeight
      }
      parent.layoutParams = params
    }
    return itemView
  }

  override fun getCount() = items.size
  override fun getItem(position: Int) = items[position]
  override fun getItemId(position: Int) = position.toLong()
}
