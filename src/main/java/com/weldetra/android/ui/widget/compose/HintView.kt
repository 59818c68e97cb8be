/*
 * Holds no state: it draws only its arguments and hands each tap straight to the caller's onClick.
 */
package com.weldetra.android.ui.widget.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * An empty-state hint: the content text centred above a button labelled btnText that calls
 * onClick.
 */
@Composable
fun hintView(
  content: String,
  btnText: String,
  onClick: () -> Unit,
) {
  // spacedBy puts 12dp between the text and the button only, not above or below them; the 16dp
  // padding surrounds both.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(16.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.spacedBy(12.dp)
  ) {
    // Centres each wrapped line of a long hint, not just the text block.
    Text(text = content, textAlign = TextAlign.Center)
    Button(onClick = onClick) {
      Text(text = btnText)
    }
  }
}
