package com.weldetra.android.event


/** Posted when the customize-log entry is clicked on home. */
class CustomizeLogClickEvent
