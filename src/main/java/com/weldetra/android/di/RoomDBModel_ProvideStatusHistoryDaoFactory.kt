/*
 * Supplies StatusHistoryDao through the Provider interface: get() requests GlowDataBase from
 * databaseProvider and passes it with the stored module to provideStatusHistoryDao.
 */
package com.weldetra.android.di

import com.weldetra.android.roomdb.GlowDataBase
import com.weldetra.android.roomdb.dao.StatusHistoryDao
import dagger.internal.Preconditions
import javax.inject.Provider

class RoomDBModel_ProvideStatusHistoryDaoFactory(
    private val module: RoomDBModel,
    private val databaseProvider: Provider<GlowDataBase>
) : Provider<StatusHistoryDao> {
    override fun get(): StatusHistoryDao {
        return provideStatusHistoryDao(module, databaseProvider.get())
    }

    companion object {
        @JvmStatic
        fun provideStatusHistoryDao(
            instance: RoomDBModel,
            database: GlowDataBase
        ): StatusHistoryDao {
            // checkNotNullFromProvides returns the module's DAO as is, or throws
            // NullPointerException when the module returns null, so the non-null return type
            // holds.
            return Preconditions.checkNotNullFromProvides(
                instance.provideStatusHistoryDao(
                    database
                )
            )
        }
    }
}
