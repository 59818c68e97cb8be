package com.weldetra.android.roomdb

import com.weldetra.android.roomdb.dao.StatusHistoryDao
import com.weldetra.android.roomdb.entity.StatusHistory
import com.weldetra.android.ui.pregnant.PregnantStatusManager

class StatusHistoryRepository(
    val dao: StatusHistoryDao,
    val pregnantStatusManager: PregnantStatusManager
) {

    fun clear() {
        dao.clearHistory()
        // The pregnancy ranges are reloaded after clearing so they no longer show removed history.
        pregnantStatusManager.loadRangeSet()
    }

    /** Saves a full list (as the server sends it, after clear) and reloads the pregnancy ranges. */
    fun saveAll(histories: Array<StatusHistory>) {
        dao.insertAll(histories)
        pregnantStatusManager.loadRangeSet()
    }

    fun insert(history: StatusHistory) {
        dao.update(history)
        // Ranges are reloaded only for status 2; any other status leaves them untouched.
        if (history.status == 2) {
            pregnantStatusManager.loadRangeSet()
        }
    }

    val latest: StatusHistory
        get() = dao.getLatest()

    val all: List<StatusHistory>
        get() = dao.getAll()
}
