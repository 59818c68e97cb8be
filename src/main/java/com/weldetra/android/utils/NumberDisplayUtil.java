/*
 * Formats a double with at least one integer digit and exactly two decimals, so 3.14159 gives
 * 3.14.
 */
package com.weldetra.android.utils;

import java.text.DecimalFormat;

public class NumberDisplayUtil {

    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#0.00");

    public static String format(double input) {
        return DECIMAL_FORMAT.format(input);
    }
}
