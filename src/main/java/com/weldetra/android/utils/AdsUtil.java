/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.weldetra.android.utils;

public class AdsUtil {
}
