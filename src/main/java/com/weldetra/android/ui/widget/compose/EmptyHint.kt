/*
 * Places the hintView composable inside a classic View layout. The text, button label and click
 * action are held in Compose state, so setting them from view code recomposes Content with the new
 * values.
 */
package com.weldetra.android.ui.widget.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView

class EmptyHint @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : AbstractComposeView(context, attrs) {

  /**
   * The JvmName renames keep these generated property setters from clashing on the JVM with
   * setContentText and setOnClick below.
   */
  @set:JvmName("putContentText")
  var contentText by mutableStateOf("")
  @set:JvmName("putOnClick")
  var onClick by mutableStateOf<() -> Unit>({})
  var btnText by mutableStateOf("Log Now")

  // the cards set these as setContentText(...) and setOnClick { }
  fun setContentText(text: String) {
    contentText = text
  }

  fun setOnClick(action: () -> Unit) {
    onClick = action
  }

  @Composable
  override fun Content() {
    hintView(
      content = contentText,
      btnText = btnText,
      onClick = onClick,
    )
  }
}
