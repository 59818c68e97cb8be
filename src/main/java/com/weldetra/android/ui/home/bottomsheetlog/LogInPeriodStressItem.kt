/*
 * A lazy-list item that shows the mood and stress row only when the view model has mood or stress
 * checked. It passes the shared states through, so whatever the row selects lands back in them.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import java.math.BigInteger

class LogInPeriodStressItem(
  private val viewModel: BottomSheetLogViewModel,
  private val periodFlowState: MutableState<BigInteger>,
  private val stressLevelState: MutableState<Int>
) : @Composable (LazyItemScope) -> Unit {

  @Composable
  override fun invoke(p1: LazyItemScope) {
    if (viewModel.isMoodChecked || viewModel.isStressChecked) {
      moodsAndStressLogItemsLine(
        amount = periodFlowState,
        selectedValue = stressLevelState,
        items = viewModel.emotionalItems
      )
    }
  }
}
