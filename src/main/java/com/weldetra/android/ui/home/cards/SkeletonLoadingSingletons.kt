/*
 * Draws shimmering skeleton placeholders from fixed-size Bone rectangles and spacers. The first
 * lambda mimics stacked text lines beside a thumbnail. The second mimics three tiles, a wide 2:1
 * panel and a horizontally scrolling strip of circle-and-label items whose width comes from the
 * screen width.
 */
package com.weldetra.android.ui.home.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.shimmer

object SkeletonLoadingSingletons {
  val lambda1: @Composable () -> Unit = {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .background(Color.White)
        .padding(
          horizontal = 16.dp,
          vertical = 12.dp
        )
        .shimmer()
    ) {
      // Zero base width plus weight(1f) makes this column take whatever the fixed 132 dp bone
      // leaves: in a 360 dp wide row, 360 − 32 padding − 132 = 196 dp, enough for the widest 160
      // dp bone.
      Column(
        modifier = Modifier.width(0.dp).weight(1f)
      ) {
        Row(
          verticalAlignment = Alignment.CenterVertically
        ) {
          Bone(width = 16.dp, height = 16.dp)
          Spacer(Modifier.width(4.dp))
          Bone(width = 40.dp, height = 16.dp)
        }
        Spacer(Modifier.height(4.dp))
        Bone(width = 100.dp, height = 20.dp)
        Spacer(Modifier.height(8.dp))
        Bone(width = 80.dp, height = 20.dp)
        Spacer(Modifier.height(4.dp))
        Bone(width = 160.dp, height = 16.dp)
      }
      Bone(width = 132.dp, height = 88.dp)
    }
  }
  val lambda2: @Composable () -> Unit = {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp / 5.5f
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .background(Color.White)
        .shimmer()
    ) {
      // SpaceEvenly splits leftover width into four equal gaps: in a 360 dp row, (360 − 300) / 4 =
      // 15 dp around each tile.
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
      ) {
        Bone(width = 100.dp, height = 60.dp)
        Bone(width = 100.dp, height = 60.dp)
        Bone(width = 100.dp, height = 60.dp)
      }
      Spacer(Modifier.height(12.dp))
      // Order matters: aspectRatio sizes against the full width first, then padding insets what
      // skeletonModifier paints, so a 360 dp width gives a 180 dp tall block painted 336 dp wide.
      Spacer(modifier = Modifier.fillMaxWidth().aspectRatio(2f)
        .padding(horizontal = 12.dp)
        .then(skeletonModifier))
      Spacer(Modifier.height(12.dp))
      Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
      ) {
        repeat(8) {
          // Each column is a fixed fraction of the screen: 360 / 5.5 ≈ 65.5 dp, so about five and
          // a half items show at once and the eight together (≈ 524 dp) scroll horizontally.
          Column(
            modifier = Modifier.width(screenWidth.dp),
            horizontalAlignment = Alignment.CenterHorizontally
          ) {
            // Circular 48 dp bone drawn with skeletonColor directly, since Bone is used
            // only for the rectangular shapes.
            Spacer(
              modifier = Modifier
                .size(48.dp)
                .background(
                  color = skeletonColor,
                  shape = CircleShape
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
            Bone(width = 64.dp, height = 20.dp)
            Spacer(modifier = Modifier.height(18.dp))
          }
        }
      }
    }
  }
}
