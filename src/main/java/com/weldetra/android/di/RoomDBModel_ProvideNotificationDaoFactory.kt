/*
 * Supplies NotificationDao through the Provider interface: get() pulls a GlowDataBase from
 * databaseProvider and passes it, with the stored RoomDBModel, to the static
 * provideNotificationDao.
 */
package com.weldetra.android.di

import com.weldetra.android.roomdb.GlowDataBase
import com.weldetra.android.roomdb.dao.NotificationDao
import dagger.internal.Preconditions
import javax.inject.Provider

class RoomDBModel_ProvideNotificationDaoFactory(
    private val module: RoomDBModel,
    private val databaseProvider: Provider<GlowDataBase>
) : Provider<NotificationDao> {
    override fun get(): NotificationDao {
        return provideNotificationDao(module, databaseProvider.get())
    }

    companion object {
        @JvmStatic
        fun provideNotificationDao(
            instance: RoomDBModel,
            database: GlowDataBase
        ): NotificationDao {
            // Preconditions.checkNotNullFromProvides throws NullPointerException if the module
            // method returns null, so callers never receive a null DAO.
            return Preconditions.checkNotNullFromProvides(
                instance.provideNotificationDao(
                    database
                )
            )
        }
    }
}
