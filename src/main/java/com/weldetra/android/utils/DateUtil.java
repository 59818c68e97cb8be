/*
 * Holds one shared US-English SimpleDateFormat that shows an abbreviated month, the day and a
 * four-digit year, whatever the device locale.
 */
package com.weldetra.android.utils;

import com.weldetra.android.trion.data.SimpleDate;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM d, yyyy", Locale.US);

    static {
        SimpleDate.parse("2013/01/01");
    }

}
