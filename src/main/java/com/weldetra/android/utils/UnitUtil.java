package com.weldetra.android.utils;

import android.content.Context;

import java.util.Locale;

public class UnitUtil {
    public static String formatWithUnit(Context context, float value, int unitRes) {
        String unit = context.getResources().getString(unitRes);
        // Locale.US fixes the decimal point regardless of device language: 36.55 gives "36.6".
        return String.format(Locale.US, "%1$.1f", value) + " " + unit;
    }
}
