/*
 * Lets a plain composable lambda be invoked as a ColumnScope extension inside a column.
 */
package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

class ItemViewWrapper(
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke() {
        content()
    }
}
