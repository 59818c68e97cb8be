/*
 * Shows a LazyColumn that jumps to the item at index on first composition and whenever index
 * changes. It reports each change of the first visible item to onFirstVisibleIndex, and logs that
 * index and its scroll offset.
 */
package com.weldetra.android.ui.widget.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import timber.log.Timber

@Composable
fun AutoScrollTrackingList(
  modifier: Modifier,
  state: LazyListState = rememberLazyListState(),
  index: Int,
  onFirstVisibleIndex: (Int) -> Unit = {},
  content: LazyListScope.() -> Unit,
) {
  // Keyed on the callback as well, so passing a new lambda restarts collection. snapshotFlow emits
  // only when the index value actually changes.
  LaunchedEffect(state, onFirstVisibleIndex) {
    snapshotFlow { state.firstVisibleItemIndex }.collect {
      Timber.d("tracking list, first visible index: $it")
      onFirstVisibleIndex(it)
    }
  }

  LaunchedEffect(state) {
    snapshotFlow { state.firstVisibleItemScrollOffset }.collect {
      Timber.d("tracking list, first visible offset: $it")
    }
  }

  // Keyed only on index, so passing the same index again does not pull the list back after the
  // user has scrolled away.
  LaunchedEffect(index) {
    state.scrollToItem(index)
  }

  LazyColumn(
    modifier = modifier,
    state = state,
    contentPadding = PaddingValues(bottom = 96.dp),
    content = content
  )
}
