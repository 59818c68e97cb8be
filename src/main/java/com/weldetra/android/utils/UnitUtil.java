package com.weldetra.android.utils;

import android.content.Context;

import java.util.Locale;

public class UnitUtil {
    public static String formatWithUnit(Context context, float value, int unitRes) {
        String unit = context.getResources().getString(unitRes);
        // Locale.US fixes the decimal point regardless of device language: 36.55 gives "36.6".
        return String.format(Locale.US, "%1$.1f", value) + " " + unit;
    }

    // Heights are stored in centimeters and weights in kilograms; these convert for the
    // imperial fields.
    public static float inchesToCm(int inches) {
        return inches * 2.54f;
    }

    public static float cmToInches(float cm) {
        return cm / 2.54f;
    }

    public static float kgToPounds(float kg) {
        return kg * 2.2046226f;
    }

    public static float poundsToKg(float pounds) {
        return pounds / 2.2046226f;
    }
}
