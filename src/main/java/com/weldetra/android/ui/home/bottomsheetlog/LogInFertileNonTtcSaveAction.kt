/*
 * Save handler that stores the current level under the stress log key with the stress_level field,
 * then signals completion.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import androidx.compose.runtime.MutableState
import com.weldetra.android.data.LogConstants

internal class LogInFertileNonTtcSaveAction(
    private val viewModel: BottomSheetLogViewModel,
    private val level: MutableState<Int>,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.setLogValue(LogConstants.Log.STRESS, "stress_level", level.value)
        // Called only after setLogValue has returned.
        onDone()
    }
}
