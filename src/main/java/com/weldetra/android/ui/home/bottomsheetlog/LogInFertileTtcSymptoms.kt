/*
 * Lazy-list item that renders symptomsLogItemsLine with the view model's symptom items and the
 * shared amount, visibility and intensity states. It does so only while isSymptomChecked is true.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.weldetra.android.ui.dailylog.Intensity
import java.math.BigInteger

internal class LogInFertileTtcSymptoms(
    private val viewModel: BottomSheetLogViewModel,
    private val amount: MutableState<BigInteger>,
    private val visible: MutableState<Boolean>,
    private val intensity: MutableState<Intensity>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Unlike LogInFertileNonTtcSymptoms, no label argument is passed here.
        if (viewModel.isSymptomChecked) symptomsLogItemsLine(
            amount = amount,
            symptoms = viewModel.symptomItems,
            visible = visible,
            intensity = intensity
        )
    }
}
