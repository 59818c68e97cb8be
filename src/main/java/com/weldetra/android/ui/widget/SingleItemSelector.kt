/*
 * Makes the children of a ViewGroup act as a single-choice list. The constructor adds a click
 * listener to each child present at that moment and records the child count. setSelection then
 * switches each child's selected and unselected containers and reports the change to the listener.
 * logValue reads the text of the selected child; selectedText reads the text of the child at
 * currentIndex.
 */
package com.weldetra.android.ui.widget

import android.view.View
import android.view.ViewGroup
import com.weldetra.android.blurr.chat.ui.contact.ContactClickListener
import com.weldetra.android.prime.utils.ThreadUtil
import com.weldetra.android.ui.InputViewController
import com.weldetra.android.ui.dailylog.DailyLogItem
import com.google.common.base.Preconditions

class SingleItemSelector(viewGroup: ViewGroup) {
  private val container: ViewGroup = viewGroup
  @JvmField
  var selectedIndex: Int = -1
  /**
   * No method in this class sets it; selectedText reads it.
   */
  var currentIndex: Int = -1
  /**
   * Fixed at construction, so children added later get no click listener and fall outside the
   * range setSelection accepts.
   */
  private var childCount: Int
  @JvmField
  var listener: InputViewController.OnValueChangeListener? = null

  init {
    val count = container.childCount
    childCount = count
    for (i in 0 until count) {
      val child = container.getChildAt(i)
      child.setOnClickListener(ContactClickListener(this, i, 6))
    }
  }

  val selectedText : String get() {
    if (currentIndex in 0 until container.childCount) {
      val view = container.getChildAt(currentIndex)
      if (view is DailyLogItem) {
        return view.getText()
      }
    }
    return ""
  }

  /**
   * The name of the selected child as logged with an answer; empty when nothing is selected.
   */
  val logValue: String get() {
    if (selectedIndex in 0 until container.childCount) {
      val view = container.getChildAt(selectedIndex)
      if (view is DailyLogItem) {
        return view.getText()
      }
    }
    return ""
  }

  fun setListener(listener: InputViewController.OnValueChangeListener?) {
    this.listener = listener
  }

  /**
   * Must run on the main thread, and index must be from -1 to childCount - 1, where -1 clears the
   * selection. Every child must be a DailyLogItem, or the cast throws. The listener is called on
   * every call, even when the index has not changed.
   */
  fun setSelection(index: Int, fromUser: Boolean) {
    Preconditions.checkState(ThreadUtil.isMainThread())
    Preconditions.checkArgument(index < childCount && index >= -1)
    selectedIndex = index
    if (selectedIndex >= 0) {
      for (i in 0 until childCount) {
        val child = container.getChildAt(i) as DailyLogItem
        if (i == selectedIndex) {
          child.binding.unselectedContainer.setVisibility(View.GONE)
          child.binding.selectedContainer.setVisibility(View.VISIBLE)
        } else {
          child.binding.unselectedContainer.setVisibility(View.VISIBLE)
          // While another item is selected, unselected items are dimmed; for example, index 2 of 4
          // shows children 0, 1 and 3 at 60% alpha.
          child.binding.unselectedContainer.setAlpha(0.6f)
          child.binding.selectedContainer.setVisibility(View.GONE)
        }
      }
    } else {
      for (i in 0 until childCount) {
        val child = container.getChildAt(i) as DailyLogItem
        child.binding.unselectedContainer.setVisibility(View.VISIBLE)
        // With nothing selected, all items go back to full opacity.
        child.binding.unselectedContainer.setAlpha(1.0f)
        child.binding.selectedContainer.setVisibility(View.GONE)
      }
    }
    listener?.onValueChanged(fromUser)
  }
}
