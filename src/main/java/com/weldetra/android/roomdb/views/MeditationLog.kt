/*
 * Room query result row holding a date and its meditation column value.
 */
package com.weldetra.android.roomdb.views

import androidx.room.ColumnInfo
import com.weldetra.android.trion.data.SimpleDate

class MeditationLog {
    lateinit var date: SimpleDate

    @ColumnInfo(name = "meditation")
    var meditation: Int = 0
}
