/*
 * Pairs a date with an ovulation test code; a fresh instance defaults to today.
 */
package com.weldetra.android.roomdb.entity

import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.prime.data.UnStripable

class OvulationLog : UnStripable() {
	var date: SimpleDate = SimpleDate.today()
	var ovulationTest = 0

	companion object {
		@JvmStatic
		fun create(date: SimpleDate, ovulationTest: Int) = OvulationLog().apply {
			this.date = date
			this.ovulationTest = ovulationTest
		}
	}
}
