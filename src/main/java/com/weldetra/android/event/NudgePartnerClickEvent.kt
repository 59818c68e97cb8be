package com.weldetra.android.event

import com.weldetra.android.trion.data.SimpleDate

/** Posted when the partner is nudged for the log of [date]. */
class NudgePartnerClickEvent(val date: SimpleDate)
