package com.weldetra.android.ui.widget.compose

import androidx.annotation.StringRes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * How one line of an info text is drawn (see InfoTextView): header lines as titles, dot lines with
 * a leading dot, content lines as body text. The paddings are the line's top and bottom padding.
 */
enum class ContentItemType(val topPadding: Dp = 16.dp, val bottomPadding: Dp = 16.dp) {
  HeaderLine1,
  HeaderLine1NoTopPadding(topPadding = 0.dp),
  HeaderLine1NoBottomPadding(bottomPadding = 0.dp),
  HeaderLine2,
  DotText,
  ContentText,
  ContentTextNoTopPadding(topPadding = 0.dp),
}

/** One line of an info text: its string and how it is drawn. */
data class InfoContentItem(@StringRes val textRes: Int, val style: ContentItemType)
