package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class OpkDataViewMeasure(
    private val lineCountState: MutableState<Int>
) {
    operator fun invoke(result: TextLayoutResult) {
        // Set to 10 once the laid-out text spans more than one line
        if (result.multiParagraph.lineCount > 1) {
            lineCountState.value = 10
        }
    }
}
