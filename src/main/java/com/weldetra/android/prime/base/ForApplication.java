package com.weldetra.android.prime.base;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Qualifies an injected Context as the application's context, not an activity's.
 */
@Qualifier
@Retention(RUNTIME)
public @interface ForApplication {
}
