/*
 * Converts dp and sp values to pixels with the display metrics of the given Resources; sp also
 * scales with the user's font size, and 16 dp at density 2 gives 32 px.
 */
package com.weldetra.android.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class PixelUtil {

    public static float dpToPx(float dp, Resources resources) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, resources.getDisplayMetrics());
        return px;
    }

    public static float spToPx(float sp, Resources resources) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, resources.getDisplayMetrics());
        return px;
    }
}
