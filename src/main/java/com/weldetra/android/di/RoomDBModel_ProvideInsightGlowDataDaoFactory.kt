/*
 * Supplies InsightGlowDataDao from the population database, not the main one. get() fetches a
 * GlowPopulationDataBase from its provider and calls insightGlowDataDao(). It throws
 * NullPointerException with the given message if that call returns null.
 */
package com.weldetra.android.di

import com.weldetra.android.roomdb.GlowPopulationDataBase
import com.weldetra.android.roomdb.dao.InsightGlowDataDao

import java.util.Objects

import javax.inject.Provider

class RoomDBModel_ProvideInsightGlowDataDaoFactory(
  @JvmField val module: RoomDBModel,
  @JvmField val populationDatabaseProvider: Provider<GlowPopulationDataBase>
) : Provider<InsightGlowDataDao> {
  override fun get(): InsightGlowDataDao {
    val populationDatabase: GlowPopulationDataBase = populationDatabaseProvider.get()
    val dao = populationDatabase.insightGlowDataDao()
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method")
    return dao
  }
}
