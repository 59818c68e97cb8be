/*
 * Thrown when the envelope's rc is missing or not zero.
 */
package com.weldetra.android.network

public class GlowCompatJsonRcNot0(public val json: GlowCompatJson<*>) : Throwable() {}
