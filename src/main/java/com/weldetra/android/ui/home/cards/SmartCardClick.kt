/*
 * Wraps a callback that takes an Intent as one data-class value.
 */
package com.weldetra.android.ui.home.cards

import android.content.Intent

data class SmartCardClick(val onClick: (Intent) -> Unit)
