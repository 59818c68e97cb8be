/*
 * Draws grey placeholder blocks that stand in for home cards while they load. Bone is the single
 * building block, and the two loading layouts arrange bones of fixed sizes into the shape of a
 * compact feed card or a top card. Each layout wraps its content in a CompositionLocalProvider, so
 * any descendant that reads LocalShimmerTheme gets the private shimmerTheme defined at the bottom
 * of the file.
 */
package com.weldetra.android.ui.home.cards

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.LocalShimmerTheme
import com.valentinilk.shimmer.ShimmerTheme
import com.valentinilk.shimmer.defaultShimmerTheme

/**
 * Opaque light grey that every bone shares, with the alpha byte at FF.
 */
internal val skeletonColor = Color(0xFFDDDDDD)
/**
 * The Int overload of RoundedCornerShape takes a percent of the shorter side, so a 40dp-tall bone
 * gets corners of about 3.2dp.
 */
internal val skeletonModifier =
    Modifier.background(skeletonColor, RoundedCornerShape(8))

/**
 * A Spacer has no content of its own, so its size comes only from the given width and height; the
 * background is applied after sizing, so it fills exactly that box.
 */
@Composable
fun Bone(width: Dp, height: Dp) {
  Spacer(modifier = Modifier
    .width(width)
    .height(height)
    .then(skeletonModifier))
}

@Composable
fun HomeCompactFeedLoading() {
  // Scopes the custom shimmer theme to this subtree only, leaving the theme for the rest of the
  // screen unchanged.
  CompositionLocalProvider(LocalShimmerTheme provides shimmerTheme) {
    Column(
      modifier = Modifier
        .padding(16.dp)
        .fillMaxWidth(),
      verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      Bone(width = 180.dp, height = 40.dp)
      Bone(width = 100.dp, height = 14.dp)
    }
  }
}

@Composable
fun HomeTopCardLoading() {
  CompositionLocalProvider(LocalShimmerTheme provides shimmerTheme) {
    Column(
      modifier = Modifier
        .padding(24.dp)
        .fillMaxWidth(),
      verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
      // The weighted column takes all width left after the 8dp gap and the 80dp bone, which pushes
      // that bone to the right edge.
      Row(Modifier.fillMaxWidth()) {
        Column(
          modifier = Modifier.weight(1f)
        ) {
          Bone(width = 100.dp, height = 14.dp)
          Spacer(modifier = Modifier.height(8.dp))
          Bone(width = 180.dp, height = 40.dp)
        }
        Spacer(modifier = Modifier.width(8.dp))
        Bone(width = 80.dp, height = 14.dp)
      }
      Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp)
      ) {
        Bone(width = 100.dp, height = 100.dp)
        Column(
          verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
          Bone(width = 180.dp, height = 20.dp)
          Bone(width = 180.dp, height = 20.dp)
          Bone(width = 180.dp, height = 20.dp)
        }
      }
    }

  }
}

/**
 * Each cycle is a 200ms delay plus an 800ms linear sweep, so one pass takes 1000ms; Restart makes
 * every sweep run the same way. The 0.25/0.75/0.25 white alphas form a brighter middle band, and
 * Lighten keeps the lighter of shader and content. Rotation and colour stops are taken from the
 * library default.
 */
private val shimmerTheme = ShimmerTheme(
  animationSpec = infiniteRepeatable(
    animation = tween(
      easing = LinearEasing,
      delayMillis = 200,
      durationMillis = 800,
    ),
    repeatMode = RepeatMode.Restart
  ),
  blendMode = BlendMode.Lighten,
  shaderColors = listOf(
    Color.White.copy(alpha = 0.25f),
    Color.White.copy(alpha = 0.75f),
    Color.White.copy(alpha = 0.25f)
  ),
  rotation = defaultShimmerTheme.rotation,
  shaderColorStops = defaultShimmerTheme.shaderColorStops,
  shimmerWidth = 200.dp
)
