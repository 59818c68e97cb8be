/*
 * Event carrying the SimpleDate a summary date change selected.
 */
package com.weldetra.android.event

import com.weldetra.android.trion.data.SimpleDate

class SummaryDateChangeEvent(val date: SimpleDate)
