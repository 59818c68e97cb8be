package com.weldetra.android.utils;

public class CalendarUtil {

    /** The current time in milliseconds, as stored in the prefs' "timeModified". */
    public static long currentTimestamp() {
        return System.currentTimeMillis();
    }
}
