/*
 * Wraps Material Text in two composables that differ only in weight, and builds a bold SpanStyle
 * for styled runs inside annotated text; the caller must always give size and color.
 */
package com.weldetra.android.ui.cycleanalysis.compose.theme

import android.graphics.Typeface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

private val sansSerifTypeface = Typeface.create(Typeface.SANS_SERIF, FontWeight.Bold.weight)

/**
 * Takes the same arguments as StyledText except that its decoration parameter is named decoration,
 * and it fixes the weight to bold.
 */
@Composable
fun BoldText(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit,
    color: Color,
    textAlign: TextAlign? = null,
    decoration: TextDecoration? = null
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        textAlign = textAlign,
        textDecoration = decoration
    )
}

/**
 * Plain-weight text; a null align or decoration leaves Text's defaults.
 */
@Composable
fun StyledText(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit,
    color: Color,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        textAlign = textAlign,
        textDecoration = textDecoration
    )
}

/**
 * Sets only color, size and weight; the other SpanStyle fields stay unspecified, so a span takes
 * them from the surrounding text style.
 */
fun createBoldSpanStyle(fontSize: TextUnit, color: Color): SpanStyle {
    return SpanStyle(
        color = color,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold
    )
}
