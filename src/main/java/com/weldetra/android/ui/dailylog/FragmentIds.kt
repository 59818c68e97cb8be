package com.weldetra.android.ui.dailylog

/**
 * The kinds of app.dailylog.DialogButtonClickListener that the daily log inputs create.
 */
object FragmentIds {
    /** Opens the sleep dialog of a SleepInput. */
    const val DIALOG_SLEEP = 1
}
