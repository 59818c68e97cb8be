package app.home.observers2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.savedstate.SavedStateRegistry
import com.weldetra.android.ui.home.compose.chartcard.HomeChartCardViewModel

// kind selects the owner: 0 = NavController, 1 = SavedStateRegistry, otherwise HomeChartCardViewModel
class LifecycleEventHandler(val owner: Any, val kind: Int) :
    LifecycleEventObserver {
    /**
     * Only observes events, so it must be registered on the lifecycle of a LifecycleOwner to be
     * called.
     */
    override fun onStateChanged(
        source: LifecycleOwner,
        event: androidx.lifecycle.Lifecycle.Event
    ) {
        val lifeCycleEvent = event

        // The kind fixes the cast below, and a wrong owner type for a kind throws
        // ClassCastException on the first event.
        when (kind) {

            0 -> {
                val navController = owner as NavController
                navController.r = lifeCycleEvent.c()
                if (navController.c != null) {
                    // Items in g are only updated once c is non-null, so events before that change
                    // only r.
                    for (item in navController.g) {
                        item.d = lifeCycleEvent.c()
                        item.b()
                    }
                }

            }
            1 -> {
                val savedStateRegistry = owner as SavedStateRegistry
                // Only start and stop change f; every other event leaves it as it was.
                if (event === Lifecycle.Event.ON_START) {
                    savedStateRegistry.f = true
                } else if (event === Lifecycle.Event.ON_STOP) {
                    savedStateRegistry.f = false
                }

            }
            else -> {
                val homeChartCardViewModel = owner as HomeChartCardViewModel
                // ON_ANY is never dispatched as a real event, so the throwing branch covers it and
                // any new event value.
                when (event) {
                    // The chart is refreshed on every resume, including the first one after
                    // creation.
                    Lifecycle.Event.ON_RESUME -> homeChartCardViewModel.refreshUi()
                    Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_DESTROY -> {
                    }
                    else -> throw IllegalStateException()
                }
            }
        }
    }
}
