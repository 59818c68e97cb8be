package com.weldetra.android.event


/** Asks to open the daily log dialog. */
class OpenLogDialogEvent
