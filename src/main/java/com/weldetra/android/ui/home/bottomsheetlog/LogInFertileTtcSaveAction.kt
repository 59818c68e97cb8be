/*
 * Save handler that writes the mucus level and then the intercourse level through setLogValue,
 * each under its own log key and field name, before calling onDone.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import androidx.compose.runtime.MutableState
import com.weldetra.android.data.LogConstants

internal class LogInFertileTtcSaveAction(
    private val viewModel: BottomSheetLogViewModel,
    private val mucusLevel: MutableState<Int>,
    private val intercourseLevel: MutableState<Int>,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.setLogValue(LogConstants.Log.CM, "cervical_mucus", mucusLevel.value)
        viewModel.setLogValue(LogConstants.Log.SEX, "intercourse", intercourseLevel.value)
        onDone()
    }
}
