package com.weldetra.android.ui.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R

/**
 * The "Free for today" tag on the cycle analysis bar, shown only while a special offer makes the
 * analysis free; nothing is drawn otherwise.
 */
@Composable
fun freeForTodayLabel(isFree: Boolean, shape: Shape, modifier: Modifier = Modifier) {
  if (!isFree) return
  Text(
    text = stringResource(R.string.cycle_analysis_free_for_today),
    modifier = modifier
      .background(Color(0xFFFFC933), shape)
      .padding(horizontal = 10.dp, vertical = 4.dp),
    color = Color.White,
    fontSize = 12.sp,
  )
}
