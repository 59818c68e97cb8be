/*
 * Finds the DailyLogActivity behind a Context by unwrapping ContextWrapper base contexts
 * recursively, and returns null when the chain ends without one.
 */
package com.weldetra.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.weldetra.android.ui.dailylog.DailyLogActivity;

public class WidgetUtil {

    /**
     * Gets the host DailyLogActivity if exists or null
     */
    public static Activity getActivity(Context context) {
        if (DailyLogActivity.class.isInstance(context)) {
            return DailyLogActivity.class.cast(context);
        }
        // An Activity is itself a ContextWrapper, so any other activity is unwrapped further
        // rather than returned.
        if (context instanceof ContextWrapper) {
            ContextWrapper wrapper = (ContextWrapper) context;
            return getActivity(wrapper.getBaseContext());
        }
        return null;
    }
}
