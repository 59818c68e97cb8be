package app.home.observers2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.weldetra.android.ui.home.compose.chartcard.HomeChartCardViewModel

// kind selects the owner: only HomeChartCardViewModel (kind 2) is handled, see the note in onStateChanged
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
        // The kind fixes the cast below, and a wrong owner type for a kind throws
        // ClassCastException on the first event.
        when (kind) {

            // Kinds 0 (NavController: host state and back stack entries) and 1 (SavedStateRegistry:
            // allowing saving state) only set library-internal state that no public API reaches; both
            // libraries register that observer themselves, and only kind 2 is created here.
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
