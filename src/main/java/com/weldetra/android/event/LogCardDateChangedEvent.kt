/*
 * Event carrying the SimpleDate a log card changed to.
 */
package com.weldetra.android.event

import com.weldetra.android.trion.data.SimpleDate

class LogCardDateChangedEvent(val date: SimpleDate)
