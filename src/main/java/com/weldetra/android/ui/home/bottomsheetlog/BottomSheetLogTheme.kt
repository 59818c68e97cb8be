package com.weldetra.android.ui.home.bottomsheetlog

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The brand indigo of the log sheets' buttons and links. */
val brandPurple = Color(0xFF5A62D2)

/** The colour of the log sheet's buttons, also used by the what's-new page. */
val BottomSheetLogColor = brandPurple

/** Titles of the log sheets' sections. */
val titleTextStyle = TextStyle(
  fontSize = 18.sp,
  color = Color(0xFF333333),
  fontWeight = FontWeight.Bold
)

/** Small grey captions, such as the labels under a severity selector. */
val grayCaptionStyle = TextStyle(
  fontSize = 12.sp,
  color = Color(0xFF999999),
  fontWeight = FontWeight.Normal
)
