// Stand-in for the compose-shimmer library (com.valentinilk.shimmer:compose-shimmer), which Maven
// Central does not serve: only the members the app calls. The stand-in draws no shimmer.
package com.valentinilk.shimmer

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ShimmerTheme(
  val animationSpec: AnimationSpec<Float>,
  val blendMode: BlendMode,
  val rotation: Float,
  val shaderColors: List<Color>,
  val shaderColorStops: List<Float>?,
  val shimmerWidth: Dp,
)

val defaultShimmerTheme: ShimmerTheme = ShimmerTheme(
  animationSpec = infiniteRepeatable(
    animation = tween(durationMillis = 800, easing = LinearEasing, delayMillis = 1500),
    repeatMode = RepeatMode.Restart,
  ),
  blendMode = BlendMode.DstIn,
  rotation = 15.0f,
  shaderColors = listOf(
    Color.Unspecified.copy(alpha = 0.25f),
    Color.Unspecified.copy(alpha = 1.00f),
    Color.Unspecified.copy(alpha = 0.25f),
  ),
  shaderColorStops = listOf(0.0f, 0.5f, 1.0f),
  shimmerWidth = 400.dp,
)

val LocalShimmerTheme = staticCompositionLocalOf { defaultShimmerTheme }

fun Modifier.shimmer(): Modifier = this
