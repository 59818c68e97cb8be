/*
 * Lazy-list item that shows the moods-and-stress line. It passes on the label, the shared amount
 * and selected-value states, and the view model's emotional items.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import java.math.BigInteger

internal class LogInFertileNonTtcMoods(
    private val label: String,
    private val viewModel: BottomSheetLogViewModel,
    private val amount: MutableState<BigInteger>,
    private val selectedValue: MutableState<Int>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Either flag is enough to show the line; when both are false the item composes nothing.
        if (viewModel.isMoodChecked || viewModel.isStressChecked) moodsAndStressLogItemsLine(
            label = label,
            amount = amount,
            selectedValue = selectedValue,
            items = viewModel.emotionalItems
        )
    }
}
