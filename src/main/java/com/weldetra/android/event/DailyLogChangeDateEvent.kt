/*
 * Carries a nullable SimpleDate, so receivers must handle a null date.
 */
package com.weldetra.android.event

import com.weldetra.android.trion.data.SimpleDate

class DailyLogChangeDateEvent(val date: SimpleDate?)
