/*
 * Lazy-list item that draws helloLine and uses the constructor's action as its click handler.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class LogInFertileNonTtcHello(
    private val action: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = helloLine(onClick = action)
}
