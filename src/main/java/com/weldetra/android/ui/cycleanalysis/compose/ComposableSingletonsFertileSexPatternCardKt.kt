/*
 * Keeps one composable lambda in a JVM static field, so the same instance is shared wherever the
 * field is read instead of being rebuilt, and its body centers a single bold message inside a
 * column.
 */
package com.weldetra.android.ui.cycleanalysis.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weldetra.android.R
import com.weldetra.android.ui.cycleanalysis.compose.theme.BoldText
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor8

/**
 * The lambda ignores its BoxScope argument, so it fits wherever Box content is expected, and the
 * false tracked flag suits a body that captures no outer values.
 */
internal object ComposableSingletonsFertileSexPatternCardKt {
  // Empty-state content shown inside the chart mask when no fertile-window sex data exists
  @JvmField
  var lambda : ComposableLambda = composableLambdaInstance(
      -985535258, false) @Composable { _: BoxScope ->
    Column(
        Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // The 32 dp horizontal padding keeps the message clear of the edges, and TextAlign.Center
      // centers every wrapped line, not just the text block.
      BoldText(
          Modifier.padding(horizontal = 32.dp),
          stringResource(R.string.fertile_window_sexp_empty),
          fontSize = 18.sp,
          color = paletteColor8,
          textAlign = TextAlign.Center,
      )
    }
  }
}
