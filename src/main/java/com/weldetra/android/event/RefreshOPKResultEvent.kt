/*
 * Event payload holding a start and an end SimpleDate for OPK results.
 */
package com.weldetra.android.event

import com.weldetra.android.trion.data.SimpleDate

class RefreshOPKResultEvent(val startDate: SimpleDate, val endDate: SimpleDate)
