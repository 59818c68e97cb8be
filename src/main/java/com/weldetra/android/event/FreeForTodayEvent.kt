/*
 * Wraps a SpecialOfferManager.SpecialOffer that may be null.
 */
package com.weldetra.android.event

import com.weldetra.android.offer.SpecialOfferManager

class FreeForTodayEvent(val offer: SpecialOfferManager.SpecialOffer?)
