/*
 * Adapts RoomDBModel.provideOpkLogDao to Provider<OpkLogDao>, fetching the database from
 * databaseProvider on every get() call before delegating.
 */
package com.weldetra.android.di

import com.weldetra.android.roomdb.GlowDataBase
import com.weldetra.android.roomdb.dao.OpkLogDao
import dagger.internal.Preconditions
import javax.inject.Provider

class RoomDBModel_ProvideOpkLogDaoFactory(
    private val module: RoomDBModel,
    private val databaseProvider: Provider<GlowDataBase>
) : Provider<OpkLogDao> {
    override fun get(): OpkLogDao {
        return provideOpkLogDao(module, databaseProvider.get())
    }

    companion object {
        @JvmStatic
        fun provideOpkLogDao(instance: RoomDBModel, database: GlowDataBase): OpkLogDao {
            // A null returned by the module method fails the not-null check here and throws rather
            // than reaching the caller.
            return Preconditions.checkNotNullFromProvides(instance.provideOpkLogDao(database))
        }
    }
}
