/*
 * Formats a count: 1 to 999 as is, larger values as thousands with one decimal (1234 gives 1.2k);
 * zero or less gives null.
 */
package com.weldetra.android.utils;

import java.util.Locale;

public class StringUtil {

    public static String formatCount(int count) {
        if (count > 0 && count < 1000) {
            return Integer.valueOf(count).toString();
        } else if (count >= 1000) {
            return String.format(Locale.getDefault(), "%.1fk", count / 1000f);
        } else {
            return null;
        }
    }
}
