/*
 * Hosts UnlockOffMask inside an Android View that can be inflated from XML and passes it three
 * Compose state values: whether the button shows, the background color and the click handler.
 * Writing any of them from view code recomposes Content.
 */
package com.weldetra.android.ui.widget.compose

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView

class UnlockOffBtnMask(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs) {
  var showBtn: Boolean by mutableStateOf(true)
  private val onClickState = mutableStateOf<() -> Unit>({})
  /**
   * Renaming the generated setter stops it clashing on the JVM with setOnClick below, which has
   * the same signature.
   */
  @set:JvmName("putOnClick")
  var onClick: () -> Unit by onClickState

  // the cards set the click action as setOnClick { }
  fun setOnClick(action: () -> Unit) {
    onClick = action
  }

  private val bgColorState = mutableStateOf(whiteBgColor)
  @set:JvmName("putBgColor")
  var bgColor by bgColorState

  fun setBgColor(color: Color) {
    bgColor = color
  }


  companion object {
    private val whiteBgColor = Color.White.copy(alpha = 0.8f)
    val defaultBgColor = Color(0xFAFAFA).copy(alpha = 0.8f)
  }

  @Composable
  override fun Content() {
    UnlockOffMask(showBtn, bgColor, onClick)
  }
}
