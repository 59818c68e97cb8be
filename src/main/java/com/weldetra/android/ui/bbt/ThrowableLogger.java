/*
 * Stateless shared action that logs a received Throwable through Timber at error level; any other
 * argument type makes the cast throw.
 */
package com.weldetra.android.ui.bbt;

import rx.functions.Action1;

import timber.log.Timber;

public final class ThrowableLogger implements Action1 {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    @Override
    public final void call(Object error) {
        Throwable throwable = (Throwable) error;
        Timber.e(throwable);
    }
}
