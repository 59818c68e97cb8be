/*
 * Thrown when rc is 0 but a payload failed to parse.
 */
package com.weldetra.android.network

public class GlowCompatJsonDataException(public val json: GlowCompatJson<*>,
                                         t: Throwable) : Throwable(t) {
}
