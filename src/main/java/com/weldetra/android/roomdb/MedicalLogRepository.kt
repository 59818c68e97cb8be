/*
 * Gives access to medical logs through the DAO and an in-memory cache that fills itself from the
 * database on first lookup. It also fetches the current user's recently changed logs.
 */
package com.weldetra.android.roomdb

import android.content.Context
import android.util.LruCache
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.dao.MedicalLogDao
import com.weldetra.android.roomdb.entity.MedicalLog

class MedicalLogRepository(
    context: Context,
    @JvmField val dao: MedicalLogDao
) {
    @JvmField val cache: LruCache<MedicalLog.Index, MedicalLog> = MedicalLogLruCache()
    private val userPrefs = UserPrefs.getInstance(context)
    private val partnerPrefs = PartnerPrefs(context)

    /**
     * Holds up to 999 logs; on a miss, create queries the DAO by date string, key and user id, and
     * a null result is not cached.
     */
    private inner class MedicalLogLruCache : LruCache<MedicalLog.Index, MedicalLog>(999) {

        override fun create(key: MedicalLog.Index): MedicalLog? {
            return dao.getMedicalLog(key.date.toString(), key.key, key.userId)
        }
    }

    /** The current user's logs modified at or after the given time (seconds), for a push. */
    fun getByDate(timeModified: Long): List<MedicalLog> {
        val userId = userPrefs.id
        // An empty stored user id is sent as 0.
        return dao.getLogsModifiedSince(timeModified, if (userId.isEmpty()) 0L else userId.toLong())
    }
}
