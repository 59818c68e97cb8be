/*
 * Reacts to lifecycle events on behalf of two kinds of owner, chosen by kind. For kind 0, a menu
 * provider is removed from its MenuHostHelper when the lifecycle is destroyed. Otherwise, a
 * LifecycleController's dispatch queue is paused, resumed or shut down to follow the source's
 * current state against the controller's minState.
 */
package app.ui.effects

import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleController
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

class LifecycleCallbackObserver(
    val target: Any,
    val extra: Any,
    val kind : Int
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(kind) {
            0 -> {
                val menuHostHelper = target as MenuHostHelper
                val menuProvider = extra as MenuProvider
                // Only ON_DESTROY matters, so the provider stays registered through stop and start
                // cycles.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    menuHostHelper.removeMenuProvider(menuProvider)
                }
            }
            else -> {
                val controller = target as LifecycleController
                val parentJob = extra as Job

                // On destruction the parent Job is cancelled first and then the controller is
                // finished, so no queued work runs afterwards.
                if (source.lifecycle.currentState === Lifecycle.State.DESTROYED) {
                    parentJob.cancel(null)
                    controller.finish()
                } else if (source.lifecycle.currentState.compareTo(controller.minState) < 0) {
                    // Below the minimum state: hold queued work back.
                    controller.dispatchQueue.paused = true
                } else {
                    val dispatchQueue = controller.dispatchQueue
                    // Resuming happens only on the move from paused to running; repeated events at
                    // or above minState leave a running queue alone. Queued work is drained right
                    // after unpausing.
                    if (dispatchQueue.paused) {
                        // A queue that was finished while paused cannot be restarted, and trying
                        // throws.
                        if (dispatchQueue.finished) {
                            throw IllegalStateException("Cannot resume a finished dispatcher")
                        }
                        dispatchQueue.paused = false
                        dispatchQueue.drainQueue()
                    }
                }
            }
        }
    }
}
