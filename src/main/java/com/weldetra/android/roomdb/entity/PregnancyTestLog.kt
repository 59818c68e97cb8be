/*
 * Records one pregnancy test value for a date, with a factory that sets both fields.
 */
package com.weldetra.android.roomdb.entity

import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.prime.data.UnStripable

class PregnancyTestLog: UnStripable() {
    /**
     * The date defaults to the current date when the object is created, unless create or a caller
     * replaces it.
     */
    var date: SimpleDate = SimpleDate.now()
    var pregnancyTest = 0

    companion object {
        @JvmStatic
        fun create(date: SimpleDate, pregnancyTest: Int)= PregnancyTestLog().also {
            it.date = date
            it.pregnancyTest = pregnancyTest
        }
    }
}
