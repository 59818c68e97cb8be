/*
 * Declares an interface with no methods, constants or nested types.
 */
package com.weldetra.android.prime.utils;

public interface BuildUtil {}
