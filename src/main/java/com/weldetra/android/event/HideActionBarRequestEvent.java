/*
 * Carries one flag saying whether the action bar should be hidden; instances come only from of().
 */
package com.weldetra.android.event;

public class HideActionBarRequestEvent {
    public boolean hide;

    private HideActionBarRequestEvent(boolean hide) {
        this.hide = hide;
    }

    public static HideActionBarRequestEvent of(boolean hide) {
        return new HideActionBarRequestEvent(hide);
    }
}
