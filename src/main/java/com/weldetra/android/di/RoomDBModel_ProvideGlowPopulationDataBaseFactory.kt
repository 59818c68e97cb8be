/*
 * Builds a new Room database named glowdata.db on every get() call. When no such file exists yet,
 * Room first copies it from the packaged asset databases/glowdata.db.
 */
package com.weldetra.android.di

import android.content.Context

import androidx.room.Room

import com.weldetra.android.roomdb.GlowPopulationDataBase

import javax.inject.Provider

class RoomDBModel_ProvideGlowPopulationDataBaseFactory(
  @JvmField val module: RoomDBModel, @JvmField val contextProvider: Provider<Context>) : Provider<GlowPopulationDataBase> {
  override fun get(): GlowPopulationDataBase {
    val context: Context = contextProvider.get()
    return Room.databaseBuilder(context, GlowPopulationDataBase::class.java, "glowdata.db")
      .createFromAsset("databases/glowdata.db")
      .build()
  }
}
