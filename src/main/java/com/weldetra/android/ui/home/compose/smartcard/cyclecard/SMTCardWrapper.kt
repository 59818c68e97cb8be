/*
 * Two-colour lists for card gradients, each built lazily on first use, then reused.
 */
package com.weldetra.android.ui.home.compose.smartcard.cyclecard

import androidx.compose.ui.graphics.Color

/**
 * 相关颜色
 */

val lightPurples by lazy{
    listOf(Color(0xFF918EFF), Color(0xFFFD99FF))
}

val mediumPurples by lazy{
    listOf(Color(0xFF6673E2), Color(0xFFF19AFF))
}
