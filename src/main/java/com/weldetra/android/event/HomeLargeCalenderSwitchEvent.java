/*
 * Carries whether the large home calendar is enabled; the constructor is private, so instances
 * come only from of().
 */
package com.weldetra.android.event;

public class HomeLargeCalenderSwitchEvent {
    public boolean enabled;

    private HomeLargeCalenderSwitchEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public static HomeLargeCalenderSwitchEvent of(boolean enabled) {
        return new HomeLargeCalenderSwitchEvent(enabled);
    }
}
