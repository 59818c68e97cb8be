package com.weldetra.android.ui.cycleanalysis.compose.widget

import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

/** Shows an HTML string (bold, links, line breaks) in a TextView, with the given colour and size in sp. */
@Composable
fun HtmlText(modifier: Modifier = Modifier, text: String, color: Int, textSize: Float) {
    AndroidView(modifier = modifier, factory = { TextView(it) }, update = {
        it.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        it.setTextColor(color)
        it.textSize = textSize
    })
}

@Composable
fun HtmlText(text: String, fontSize: TextUnit, color: Color, modifier: Modifier = Modifier) =
    HtmlText(modifier, text, color.toArgb(), fontSize.value)
