package com.weldetra.android.event

import com.weldetra.android.prime.community.PollOption
import com.weldetra.android.trion.data.SimpleDate

/**
 * Constructor arguments are not stored as properties, so receivers cannot read the option or date.
 */
class PollVoteEvent(option: PollOption, date: SimpleDate)
