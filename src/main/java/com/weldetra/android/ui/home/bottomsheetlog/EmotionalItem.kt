/*
 * Declares log items that also expose a name and can be turned into a LogItem for display.
 */
package com.weldetra.android.ui.home.bottomsheetlog

interface EmotionalItem : LogItemDataInterface {
    fun getName(): String
}
