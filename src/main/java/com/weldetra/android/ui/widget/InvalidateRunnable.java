/*
 * Runnable that makes the given AnimRippleBg view redraw by calling invalidate when it runs.
 */
package com.weldetra.android.ui.widget;

public final class InvalidateRunnable implements Runnable {
    public final AnimRippleBg view;

    public InvalidateRunnable(AnimRippleBg view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.invalidate();
    }
}
