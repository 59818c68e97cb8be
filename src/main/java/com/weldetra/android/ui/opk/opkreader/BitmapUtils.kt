package com.weldetra.android.ui.opk.opkreader

/**
 * Holds no members.
 */
object BitmapUtils
