/*
 * Holds a non-null SimpleDate passed in at construction.
 */
package com.weldetra.android.event

import com.weldetra.android.trion.data.SimpleDate

class EditPeriodAnywayEvent(val date: SimpleDate)
