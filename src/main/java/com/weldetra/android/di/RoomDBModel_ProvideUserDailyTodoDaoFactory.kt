/*
 * Supplies UserDailyTodoDao through the Provider interface: get() requests GlowDataBase from
 * databaseProvider, then lets the static provideUserDailyTodoDao call the stored module.
 */
package com.weldetra.android.di

import com.weldetra.android.roomdb.GlowDataBase
import com.weldetra.android.roomdb.dao.UserDailyTodoDao
import dagger.internal.Preconditions
import javax.inject.Provider

class RoomDBModel_ProvideUserDailyTodoDaoFactory(
    private val module: RoomDBModel,
    private val databaseProvider: Provider<GlowDataBase>
) : Provider<UserDailyTodoDao> {
    override fun get(): UserDailyTodoDao {
        return provideUserDailyTodoDao(module, databaseProvider.get())
    }

    companion object {
        @JvmStatic
        fun provideUserDailyTodoDao(
            instance: RoomDBModel,
            database: GlowDataBase
        ): UserDailyTodoDao {
            // checkNotNullFromProvides either returns the module's DAO or throws
            // NullPointerException, so this method never returns null.
            return Preconditions.checkNotNullFromProvides(
                instance.provideUserDailyTodoDao(
                    database
                )
            )
        }
    }
}
