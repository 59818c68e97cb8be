/*
 * Supplies NutritionDao. On each get(), it takes a GlowDataBase from databaseProvider and returns
 * that database's nutritionDao, throwing NullPointerException with the given message instead of
 * returning null.
 */
package com.weldetra.android.di

import com.weldetra.android.roomdb.GlowDataBase
import com.weldetra.android.roomdb.dao.NutritionDao

import java.util.Objects

import javax.inject.Provider

class RoomDBModel_ProvidNutritionDaoFactory(
  @JvmField val module: RoomDBModel, @JvmField val databaseProvider: Provider<GlowDataBase>) : Provider<NutritionDao> {
  override fun get(): NutritionDao {
    val database: GlowDataBase = databaseProvider.get()
    val dao = database.nutritionDao
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method")
    return dao
  }
}
