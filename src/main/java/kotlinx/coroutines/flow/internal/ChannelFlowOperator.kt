/*
 * Adapts an upstream flow d into a ChannelFlow whose subclasses supply the collecting logic in l.
 * collect first tries to run l in the caller's own coroutine: directly when merging context
 * changes nothing, or through withContextUndispatched when the merged context keeps the same
 * ContinuationInterceptor. Otherwise it defers to ChannelFlow's collect, and g runs l against a
 * SendingCollector over the producer scope.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

public abstract class ChannelFlowOperator<S, T>(
        @JvmField public val d: Flow<S>,
        context: CoroutineContext, capacity: Int, overflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, overflow) {

    public final override suspend fun collect(collector: FlowCollector<T>) {
        // try to collect without creating a channel
        if (capacity == -3) {
            // context of this suspending function
            val currentContext = coroutineContext
            val newContext = currentContext + context // compute resulting context
            if (newContext == currentContext) { // context unchanged
                return l(collector) // no extra flow wrapping
            }
            // With an unchanged interceptor the context is switched in place with the new
            // thread-context elements, without dispatching or a channel; a different interceptor
            // falls through to the channel path.
            if (newContext[ContinuationInterceptor] == currentContext[ContinuationInterceptor]) {
                // SendingCollector and NopCollector are passed through unwrapped; any other
                // collector is wrapped together with the caller's context.
                val safeCollector = if (collector is SendingCollector<*> || collector is NopCollector) {
                    collector
                } else {
                    UndispatchedContextCollector(collector, currentContext)
                }
                // same interceptor: switch the context undispatched, without a channel
                return withContextUndispatched(newContext, safeCollector, threadContextElements(newContext)) {
                    l(it)
                }
            }
        }
        super.collect(collector)
    }

    final override suspend fun g(scope: ProducerScope<T>) {
        // On the channel path, l emits into scope through a SendingCollector.
        l(SendingCollector(scope))
    }

    public abstract suspend fun l(collector: FlowCollector<T>)

    /**
     * Shows the upstream d ahead of ChannelFlow's own description.
     */
    public final override fun toString(): String = "$d -> ${super.toString()}"
}
