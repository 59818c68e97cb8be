/*
 * Keeps a shared list of the navigation back stack entries that are currently started, adding the
 * entry on ON_START and removing it on ON_STOP.
 */
package app.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

class VisibleEntryObserver(
    private val visibleEntries: MutableList<NavBackStackEntry>,
    private val entry: NavBackStackEntry
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The contains check keeps each entry in the list at most once, so the single remove on
        // ON_STOP clears it fully.
        if (event == Lifecycle.Event.ON_START && !visibleEntries.contains(entry)) {
            visibleEntries.add(entry)
        }

        if (event == Lifecycle.Event.ON_STOP) {
            visibleEntries.remove(entry)
        }
    }
}
