package com.weldetra.android.event


/** Posted when the daily log card's data changed. */
class DailyLogCardUpdateEvent
