/*
 * Response envelope holding a code, a message and a payload given as an object, a dict or a list.
 */
package com.weldetra.android.network

public class GlowCompatJson<T>(public val rc: Int?, public val msg: String?, public val data: T?,
                               public val dict: T?, public val list: List<T>?)
