/*
 * Empty class whose meaning comes entirely from its type.
 */
package com.weldetra.android.event

class InsightUnreadClearEvent
