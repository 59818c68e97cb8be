package com.weldetra.android.event

import com.weldetra.android.trion.data.SimpleDate

/**
 * Constructor arguments are not stored as properties, so receivers cannot read the date or card
 * id.
 */
class HomeCardDismissEvent(date: SimpleDate, cardId: String)
