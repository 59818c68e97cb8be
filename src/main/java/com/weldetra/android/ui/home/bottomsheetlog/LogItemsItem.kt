/*
 * Renders one entry of a lazy list of log items and marks it selected when its index is in
 * selectedIndexes.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class LogItemsItem(
  private val items: List<LogItem>,
  private val selectedIndexes: List<Int>,
  private val onItemClick: (Int) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

  @Composable
  override fun invoke(p1: LazyItemScope, index: Int) {
    // index must lie within items, or this throws.
    val item = items[index]

    val isSelected = selectedIndexes.contains(index)
    // Keying remember on onItemClick and index keeps the same click lambda across recompositions.
    LogItemView(
      item = item,
      selected = isSelected,
      onItemClick = remember(onItemClick, index) { { onItemClick(index) } }
    )
  }
}
