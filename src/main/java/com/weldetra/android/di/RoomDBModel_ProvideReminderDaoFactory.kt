/*
 * Turns RoomDBModel.provideReminderDao into a Provider<ReminderDao>: get() obtains GlowDataBase
 * from its provider and delegates to the static method below.
 */
package com.weldetra.android.di

import com.weldetra.android.roomdb.GlowDataBase
import com.weldetra.android.roomdb.dao.ReminderDao
import dagger.internal.Preconditions
import javax.inject.Provider

class RoomDBModel_ProvideReminderDaoFactory(
    private val module: RoomDBModel,
    private val databaseProvider: Provider<GlowDataBase>
) : Provider<ReminderDao> {
    override fun get(): ReminderDao {
        return provideReminderDao(module, databaseProvider.get())
    }

    companion object {
        @JvmStatic
        fun provideReminderDao(instance: RoomDBModel, database: GlowDataBase): ReminderDao {
            // The module's result passes through checkNotNullFromProvides, which returns it
            // unchanged or throws when it is null.
            return Preconditions.checkNotNullFromProvides(instance.provideReminderDao(database))
        }
    }
}
