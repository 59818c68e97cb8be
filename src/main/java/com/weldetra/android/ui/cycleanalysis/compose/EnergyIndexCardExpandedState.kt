/*
 * Each call returns a new MutableState holding false, so callers never share one.
 */
package com.weldetra.android.ui.cycleanalysis.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object EnergyIndexCardExpandedState: () -> MutableState<Boolean> {
    override operator fun  invoke() = mutableStateOf(false)
}
