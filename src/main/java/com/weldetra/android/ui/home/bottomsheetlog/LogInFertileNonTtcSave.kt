/*
 * Lazy-list item that renders the save button for this log sheet and gives it a
 * LogInFertileNonTtcSaveAction as its handler. The button's visibility comes from a nested state.
 * The symptom panel flag and the intensity together decide whether saving is held back. A new
 * action object is built on each recomposition, and it reads the level only when the button fires.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldetra.android.ui.dailylog.Intensity

internal class LogInFertileNonTtcSave(
    private val visible: MutableState<Boolean>,
    private val intensity: MutableState<Intensity>,
    private val visibleState: State<MutableState<Boolean>>,
    private val viewModel: BottomSheetLogViewModel,
    private val level: MutableState<Int>,
    private val onDone: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Held back (no save) while the symptom panel is visible and no intensity is picked yet,
        // i.e. intensity is NONE.
        saveButton(
            isVisible = visibleState.value.value,
            noIntensity = visible.value && intensity.value == Intensity.NONE,
            onSave = LogInFertileNonTtcSaveAction(
                viewModel = viewModel,
                level = level,
                onDone = onDone
            )
        )
    }
}
