/*
 * Wraps RoomDBModel.providePeriodDao as a Provider<PeriodDao>; each get() asks databaseProvider
 * for the GlowDataBase, then calls the companion method.
 */
package com.weldetra.android.di

import com.weldetra.android.roomdb.GlowDataBase
import com.weldetra.android.roomdb.dao.PeriodDao
import dagger.internal.Preconditions
import javax.inject.Provider

class RoomDBModel_ProvidePeriodDaoFactory(
    private val module: RoomDBModel,
    private val databaseProvider: Provider<GlowDataBase>
) : Provider<PeriodDao> {
    override fun get(): PeriodDao {
        return providePeriodDao(module, databaseProvider.get())
    }

    companion object {
        @JvmStatic
        fun providePeriodDao(instance: RoomDBModel, database: GlowDataBase): PeriodDao {
            // @JvmStatic lets this run without a factory instance, and the Preconditions call
            // turns a null DAO into an exception.
            return Preconditions.checkNotNullFromProvides(instance.providePeriodDao(database))
        }
    }
}
