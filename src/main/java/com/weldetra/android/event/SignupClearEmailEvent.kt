/*
 * Empty class conveying nothing beyond its type.
 */
package com.weldetra.android.event

class SignupClearEmailEvent
