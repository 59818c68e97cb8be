/*
 * Abstract Room database that exposes a single DAO for insight glow data.
 */
package com.weldetra.android.roomdb

import androidx.room.RoomDatabase
import com.weldetra.android.roomdb.dao.InsightGlowDataDao

abstract class GlowPopulationDataBase : RoomDatabase() {
    abstract fun insightGlowDataDao(): InsightGlowDataDao

    companion object
}
