/*
 * Hosts the UnlockBtn composable inside an Android View that can be inflated from XML. onClick is
 * backed by Compose state, so assigning it from view code recomposes Content with the new handler.
 */
package com.weldetra.android.ui.widget.compose

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView

class UnlockMaskBtn(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs) {
  private val onClickState = mutableStateOf<() -> Unit>({})
  var onClick: () -> Unit by onClickState

  @Composable
  override fun Content() {
    UnlockBtn(onClick)
  }
}
