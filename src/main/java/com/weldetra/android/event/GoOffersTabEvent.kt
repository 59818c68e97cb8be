package com.weldetra.android.event

/**
 * Fired to navigate to offers tab
 */
class GoOffersTabEvent(pageSource: String)
