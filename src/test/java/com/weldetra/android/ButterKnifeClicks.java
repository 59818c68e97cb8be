package com.weldetra.android;

import butterknife.internal.DebouncingOnClickListener;
import java.lang.reflect.Field;

/**
 * ButterKnife lets one click through, then turns all its buttons off until a posted re-enable runs;
 * Robolectric drops posted work between tests, so a test that clicked without idling leaves them off.
 * Tests that click ButterKnife buttons first run that re-enable.
 */
public final class ButterKnifeClicks {

    private ButterKnifeClicks() {}

    public static void enable() throws ReflectiveOperationException {
        Field enableAgain = DebouncingOnClickListener.class.getDeclaredField("ENABLE_AGAIN");
        enableAgain.setAccessible(true);
        ((Runnable) enableAgain.get(null)).run();
    }
}
