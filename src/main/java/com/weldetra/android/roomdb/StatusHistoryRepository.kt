package com.weldetra.android.roomdb

import com.weldetra.android.roomdb.dao.StatusHistoryDao
import com.weldetra.android.roomdb.entity.StatusHistory
import com.weldetra.android.trion.data.SimpleDate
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

    /**
     * Saves a new record or replaces the stored one with its id (the DAO inserts or replaces). The
     * record editor's unsaved row carries id -1; as 0 it gets a new id.
     */
    fun insert(history: StatusHistory) {
        if (history.id < 0) history.id = 0
        dao.insert(history)
        // Ranges are reloaded only for status 2; any other status leaves them untouched.
        if (history.status == 2) {
            pregnantStatusManager.loadRangeSet()
        }
    }

    val latest: StatusHistory
        get() = dao.getLatest()

    val all: List<StatusHistory>
        get() = dao.getAll()

    /** The pregnancy records, newest first. */
    val allStatusHistories: List<StatusHistory>
        get() = dao.getHistories()

    /** End of the latest finished pregnancy, or null when there is none. */
    val lastPregnancyEndDate: SimpleDate?
        get() = dao.getLatestCompleted()?.endDate?.let { SimpleDate.parse(it) }

    fun deleteStatusHistory(history: StatusHistory) {
        dao.delete(history)
        pregnantStatusManager.loadRangeSet()
    }
}
