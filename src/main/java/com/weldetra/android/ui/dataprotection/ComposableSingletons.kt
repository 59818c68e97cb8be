/*
 * Holds two pre-built composable lambdas that each draw a bold, white, 18sp text label from a
 * string resource; each is a RowScope extension, so callers invoke it with the receiver from
 * inside Button content, as the data-protection pages do.
 */
package com.weldetra.android.ui.dataprotection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.weldetra.android.R

internal object ComposableSingletons {
  /**
   * Stored as vals on an object, so every call site reuses the same lambda instance.
   */
  val enableProcessingLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.settings_data_protection_processing_title_enable),
        color = Color.White,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
  }

  val processingOkLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.settings_data_protection_processing_ok),
        color = Color.White,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
  }
}
