package com.weldetra.android.sync

import com.weldetra.android.roomdb.dao.ChangeLogDao
import com.weldetra.android.roomdb.entity.ChangeLog

class ChangeLogMerger {
  companion object {

    /**
     * Merge changes from the same key.
     *
     * Returns:
     *   Map<TypeName, Latest change log of the key>
     */
    @JvmStatic
    fun groupByTypeAndKey(changeLogDao: ChangeLogDao): Map<String, List<ChangeLog>> {
      // The result holds one entry per distinct type, with one ChangeLog per distinct key inside
      // it.
      return changeLogDao.getAll()
          // Grouping by ChangeLog.type
          .groupBy { it.type }
          // Grouping by ChangeLog.key
          .mapValues { it.value.groupBy { it.key }.values }
          // Keeping only the last value (the row id grows with each insert, so it is the sort key)
          .mapValues { it.value.map { it.maxWithOrNull(compareBy { log -> log.id })!! } }
    }
  }
}
