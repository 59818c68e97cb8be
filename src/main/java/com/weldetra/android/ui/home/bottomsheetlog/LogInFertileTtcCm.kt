/*
 * Lazy-list item that composes cmTextureLogItemsLine with the shared level state, but only while
 * the view model's cmChecked state is true.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class LogInFertileTtcCm(
    private val viewModel: BottomSheetLogViewModel,
    private val level: MutableState<Int>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        if (viewModel.cmChecked.value) cmTextureLogItemsLine(level = level)
    }
}
