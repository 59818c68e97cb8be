/*
 * Has no payload; only its class identifies it.
 */
package com.weldetra.android.event

class ShowTodayButtonEvent
