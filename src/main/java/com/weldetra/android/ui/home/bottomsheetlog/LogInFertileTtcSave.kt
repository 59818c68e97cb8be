/*
 * Lazy-list item that renders the save button for this log sheet, wired to a
 * LogInFertileTtcSaveAction built from the view model, both level states and onDone. A new action
 * object is created on each recomposition. The mucus and intercourse levels are read only when the
 * button actually fires, so they reflect the latest picks.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldetra.android.ui.dailylog.Intensity

internal class LogInFertileTtcSave(
    private val visible: MutableState<Boolean>,
    private val intensity: MutableState<Intensity>,
    private val visibleState: State<Boolean>,
    private val viewModel: BottomSheetLogViewModel,
    private val mucusLevel: MutableState<Int>,
    private val intercourseLevel: MutableState<Int>,
    private val onDone: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Held back (no save) while the symptom picker is open and intensity is still NONE.
        saveButton(
            isVisible = visibleState.value,
            noIntensity = visible.value && intensity.value == Intensity.NONE,
            onSave = LogInFertileTtcSaveAction(
                viewModel = viewModel,
                mucusLevel = mucusLevel,
                intercourseLevel = intercourseLevel,
                onDone = onDone
            )
        )
    }
}
