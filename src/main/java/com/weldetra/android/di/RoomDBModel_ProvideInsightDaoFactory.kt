/*
 * Supplies InsightDao. On each get(), it takes a GlowDataBase from databaseProvider and returns
 * its insightDao, failing with NullPointerException and the given message if that is null.
 */
package com.weldetra.android.di

import com.weldetra.android.roomdb.GlowDataBase
import com.weldetra.android.roomdb.dao.InsightDao

import java.util.Objects

import javax.inject.Provider

class RoomDBModel_ProvideInsightDaoFactory(@JvmField val module: RoomDBModel,
    @JvmField val databaseProvider: Provider<GlowDataBase>) : Provider<InsightDao> {
  override fun get(): InsightDao {
    val database: GlowDataBase = databaseProvider.get()
    val dao = database.insightDao
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method")
    return dao
  }
}
