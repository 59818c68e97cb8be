/*
 * Body of a DisposableEffect that ties a lifecycle observer for the view model to the effect's
 * lifetime. When the state flag is true, it also starts the halo pulse on the shared animatable
 * that ChartCardDrawLambda reads.
 */
package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.home.observers2.LifecycleEventHandler

internal class ChartCardEffect(
    private val model: HomeChartCardViewModel,
    private val lifecycle: Lifecycle,
    private val coroutineScope: CoroutineScope,
    private val state: MutableState<Boolean>,
    private val animatable: Animatable<Float, AnimationVector1D>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The observer is built from the model and 2. onDispose removes this same instance, so
        // each invoke adds exactly one observer and later removes it.
        val observer = LifecycleEventHandler(model, 2)
        lifecycle.addObserver(observer)

        // state is read once, when the effect starts. A later change to it does not start the
        // pulse by itself.
        if (state.value) {
            coroutineScope.launch {
                // Each cycle tweens over 2000 ms up to 1. In Restart mode it then jumps back to
                // the value the animation started from and repeats without end.
                animatable.animateTo(
                    targetValue = 1f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(2000, easing = FastOutSlowInEasing),
                        repeatMode = RepeatMode.Restart
                    )
                )
            }
        }

        return scope.onDispose {
            lifecycle.removeObserver(observer)
        }
    }

}
