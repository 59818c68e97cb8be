/*
 * Lazy-list item that composes sexLogItemsLine bound to the shared level state, only while the
 * view model's sexChecked state is true.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class LogInFertileTtcSex(
    private val viewModel: BottomSheetLogViewModel,
    private val level: MutableState<Int>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        if (viewModel.sexChecked.value) sexLogItemsLine(level = level)
    }
}
