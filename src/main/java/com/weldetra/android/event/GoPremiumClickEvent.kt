/*
 * Holds two non-null strings: a page source and a feature.
 */
package com.weldetra.android.event

class GoPremiumClickEvent(val pageSource: String, val feature: String)
