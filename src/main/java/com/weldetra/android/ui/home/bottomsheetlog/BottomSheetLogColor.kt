package com.weldetra.android.ui.home.bottomsheetlog

import androidx.compose.ui.graphics.Color

/** The brand indigo of the log sheet's buttons, also used by the what's-new page. */
val BottomSheetLogColor = Color(0xFF5A62D2)
