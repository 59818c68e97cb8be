/*
 * Lazy-list item that composes flowLogItemsLine with the shared level state, but only while the
 * view model's flowChecked state is true.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class LogInPeriodFlow(
    private val viewModel: BottomSheetLogViewModel,
    private val level: MutableState<Int>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        if (viewModel.flowChecked.value) flowLogItemsLine(level = level)
    }
}
