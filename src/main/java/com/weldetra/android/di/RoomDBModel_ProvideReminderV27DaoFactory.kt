/*
 * Provides ReminderV27Dao by handing the stored RoomDBModel and a GlowDataBase, freshly requested
 * from databaseProvider, to the static provideReminderV27Dao on each get().
 */
package com.weldetra.android.di

import com.weldetra.android.roomdb.GlowDataBase
import com.weldetra.android.roomdb.dao.ReminderV27Dao
import dagger.internal.Preconditions
import javax.inject.Provider

class RoomDBModel_ProvideReminderV27DaoFactory(
    private val module: RoomDBModel,
    private val databaseProvider: Provider<GlowDataBase>
) : Provider<ReminderV27Dao> {
    override fun get(): ReminderV27Dao {
        return provideReminderV27Dao(module, databaseProvider.get())
    }

    companion object {
        @JvmStatic
        fun provideReminderV27Dao(
            instance: RoomDBModel,
            database: GlowDataBase
        ): ReminderV27Dao {
            // Wrapping the module call in checkNotNullFromProvides means a null DAO raises
            // NullPointerException here, not later at the point of use.
            return Preconditions.checkNotNullFromProvides(
                instance.provideReminderV27Dao(
                    database
                )
            )
        }
    }
}
