package com.weldetra.android.ui.cycleanalysis.compose.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor6
import androidx.compose.ui.graphics.Color

/**
 * A white circle with a thin grey border, its content centred in it; the size comes from the
 * modifier. Rows of them overlap through negative offsets, the border keeping them apart.
 */
@Composable
fun CircleBorderView(
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit
) {
  Box(
    modifier = modifier
      .background(Color.White, CircleShape)
      .border(1.dp, paletteColor6, CircleShape),
    contentAlignment = Alignment.Center
  ) {
    content()
  }
}
