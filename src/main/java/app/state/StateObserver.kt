/*
 * Copies every LiveData value it observes into the given Compose MutableState.
 */
package app.state

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer

class StateObserver(val state: MutableState<Any?>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        state.value = value
    }
}
