package com.weldetra.android.data

/**
 * Marker interface.
 */
interface KtUnStrippable
