/*
 * Shows selectable items in one horizontally scrolling row. selectItem clears every item's state,
 * selects the chosen one and records its index, then notifies the listener with no arguments. The
 * listener can read the choice through getCurrentItem.
 */
package com.weldetra.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Horizontally scrolling row of items of which one is selected at a time.
 */
class HorizontalSelector(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs, 0) {

  val container = LinearLayout(context).apply {
    orientation = LinearLayout.HORIZONTAL
  }

  val items = mutableListOf<SelectItem>()

  init {
    addView(container)
  }

  var selectedIndex = DEFAULT_INDEX

  private var listener: OnItemSelectedListener? = null

  fun selectItem(
    item: SelectItem,
    selectItems: List<SelectItem>,
    fromUser: Boolean,
    animated: Boolean
  ) {
    // The index comes from selectItems but is read back from items, so both lists need the same
    // order; an item missing from selectItems gives -1.
    selectedIndex = selectItems.indexOf(item)
    selectItems.forEach {
      it.setSelectedState(false, animated)
    }
    item.setSelectedState(true, animated)
    listener?.onItemSelected()
  }

  fun setListener(itemListener: OnItemSelectedListener) {
    listener = itemListener
  }

  abstract class SelectItem(context: Context) : ConstraintLayout(context) {
    abstract fun setSelectedState(selected: Boolean, animated: Boolean)
  }

  interface OnItemSelectedListener {
    fun onItemSelected()
  }

  fun getCurrentItem(): SelectItem {
    return items[selectedIndex]
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
