package com.weldetra.android.event

import com.weldetra.android.prime.community.PollOption
import com.weldetra.android.trion.data.SimpleDate

/** The user voted for this option of the poll shown on this date. */
class PollVoteEvent(val option: PollOption, val date: SimpleDate)
