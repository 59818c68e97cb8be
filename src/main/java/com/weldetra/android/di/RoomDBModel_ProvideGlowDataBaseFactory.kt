/*
 * Builds a new Room database over the file glow.db on every get() call. It uses the context from
 * contextProvider and the migration list made below.
 */
package com.weldetra.android.di

import android.content.Context

import androidx.room.Room

import com.weldetra.android.roomdb.GlowDataBase
import com.weldetra.android.roomdb.GlowMigration

import javax.inject.Provider

class RoomDBModel_ProvideGlowDataBaseFactory(
  @JvmField val module: RoomDBModel, @JvmField val contextProvider: Provider<Context>) : Provider<GlowDataBase> {
  override fun get(): GlowDataBase {
    val context: Context = contextProvider.get()
    // one migration step per schema version from 1 to 32
    val migrations = (1..32).map { GlowMigration(context, it) }
    return Room.databaseBuilder(context, GlowDataBase::class.java, "glow.db")
      .allowMainThreadQueries()
      .addMigrations(*migrations.toTypedArray())
      .build()
  }
}
