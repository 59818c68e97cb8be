/*
 * Declares an empty class that holds no state and defines no methods.
 */
package com.weldetra.android.ratchet.customtabs;

public class WebviewFallback {
}
