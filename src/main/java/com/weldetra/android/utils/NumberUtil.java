package com.weldetra.android.utils;

import android.text.TextUtils;

import java.math.BigInteger;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberUtil {

    /**
     * Parts are little-endian 64-bit words: {1, 2} gives 1 + 2 * 2^64. Negative parts are treated
     * as signed values, not unsigned words.
     */
    public static BigInteger toBigInteger(long[] parts) {
        BigInteger result = BigInteger.valueOf(0);
        int offset = 0;
        for (long part : parts) {
            result = result.add(BigInteger.valueOf(part).shiftLeft(offset));
            offset += 64;
        }
        return result;
    }


    public static float parseFloatOrZero(String s) throws NumberFormatException {
        if (TextUtils.isEmpty(s)) {
            return 0f;
        }
        // Accepts a comma decimal separator, so "36,6" parses as 36.6; null and empty input give
        // 0.
        String nonCommaString = s.replaceAll(",", ".");
        return Float.parseFloat(nonCommaString);
    }

    public static final char[] SUFFIXES = new char[]{'k', 'm', 'b', 't'};

    /**
     * Recursively attempt to abbreviate large numbers to a more readable form by truncating the
     * number and adding an appropriate suffix:
     *
     * 1200       -> 1.2k
     * 5 800 000  -> 5.8m
     */
    public static String formatCompact(long num) {
        // Values below 1000, including all negatives, are returned unabbreviated.
        if (num < 1000)
            return String.valueOf(num);

        final NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(1);

        return formatWithSuffix(num, 0, numberFormat);
    }

    public static String formatWithSuffix(long num, int i, NumberFormat nf) {
        // Float division; 1200 gives 1.2 and suffix index i selects k, m, b or t.
        double val = num / 1000f;

        // Would the formatted number be 1000, 1000000 etc (e.g. 999.95 thousand => 1 million)
        if (val < 999.95d) {
            return nf.format(val) + SUFFIXES[i];
        } else {
            // If so, just recursively try again with the next suffix in the array
            return formatWithSuffix(Math.round(val), i+1, nf);
        }
    }

    public static Integer parseIntOrNull(String intAsString) {
        try {
            // Returns null for null, empty or non-numeric input instead of throwing.
            return Integer.valueOf(intAsString);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Parses an int; null, empty or non-numeric input gives 0. */
    public static int parseInt(String intAsString) {
        Integer value = parseIntOrNull(intAsString);
        return value == null ? 0 : value;
    }

    /** The selector status (none, tick or cross) stored as a string; unparsable input gives null. */
    public static Integer selectorValue(String value) {
        return parseIntOrNull(value);
    }

    /** Joins 64-bit words, lowest first, into one number, as toBigInteger does. */
    public static BigInteger concatLongValues(long[] parts) {
        return toBigInteger(parts);
    }

    /** A count for a label, abbreviated like formatCompact (1200 gives 1.2k). */
    public static String formatCount(long count) {
        return formatCompact(count);
    }

    public static String formatCount(int count) {
        return formatCompact(count);
    }
}
