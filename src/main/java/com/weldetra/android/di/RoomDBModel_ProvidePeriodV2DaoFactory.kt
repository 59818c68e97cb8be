/*
 * Exposes RoomDBModel.providePeriodV2Dao as a Provider<PeriodV2Dao>, resolving GlowDataBase from
 * databaseProvider each time get() runs.
 */
package com.weldetra.android.di

import com.weldetra.android.roomdb.GlowDataBase
import com.weldetra.android.roomdb.dao.PeriodV2Dao
import dagger.internal.Preconditions
import javax.inject.Provider

class RoomDBModel_ProvidePeriodV2DaoFactory(
    private val module: RoomDBModel,
    private val databaseProvider: Provider<GlowDataBase>
) : Provider<PeriodV2Dao> {
    override fun get(): PeriodV2Dao {
        return providePeriodV2Dao(module, databaseProvider.get())
    }

    companion object {
        @JvmStatic
        fun providePeriodV2Dao(instance: RoomDBModel, database: GlowDataBase): PeriodV2Dao = Preconditions.checkNotNullFromProvides(
            instance.providePeriodV2Dao(database)
        )
    }
}
