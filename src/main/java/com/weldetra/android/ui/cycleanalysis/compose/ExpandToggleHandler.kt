/*
 * Sets the state to the negation of the value passed in, not of its stored value.
 */
package com.weldetra.android.ui.cycleanalysis.compose

import androidx.compose.runtime.MutableState

internal class ExpandToggleHandler(private val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(current: Boolean) {
        state.value = !current
    }
}
