package com.weldetra.android.event

import com.weldetra.android.trion.data.SimpleDate

/** The card with this id is dismissed from the feed of this date. */
class HomeCardDismissEvent(val date: SimpleDate, val cardId: String)
